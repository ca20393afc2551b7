/*
 * Combines three roles: a slide-in animation, a provider of a UI flag count, and a key parser.
 * parseKey accepts only the XChaCha20Poly1305Key type URL, parses the protobuf value, requires
 * version 0, and maps the output prefix type to a variant. It then wraps the key bytes as secret
 * bytes together with the serialization's id requirement.
 */
package app.cast

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import animation.ViewAnimator
import app.measurement.ByteSequence
import app.measurement.KeyParser
import app.measurement.KeySerialization
import app.measurement.ProtoExtensions
import app.measurement.ProtoParseException
import app.measurement.ProtoSerialization
import app.measurement.SecretAccess
import app.measurement.SecretBytes
import app.measurement.XChaChaKey
import app.measurement.XChaChaKeyProto
import app.measurement.XChaChaSerialization
import app.measurement.XChaChaVariant
import flags.UiFlags
import java.security.GeneralSecurityException
import service.CryptoKey
import service.ServiceComponent
import service.ServiceKey
import service.ServiceRegistry

open class XChaCha20KeyParser : ConfigProvider, ServiceComponent, ViewAnimator,
    KeyParser {

    override fun createAnimators(view: View): Array<Animator> {
        // Starts one root-view width to the left and slides to 0 over 400 ms, with a stronger
        // deceleration of 1.8.
        val va = ObjectAnimator.ofFloat(view, "translationX", -view.rootView.width.toFloat(), 0f)
        va.duration = 400
        va.interpolator = DecelerateInterpolator(1.8f)
        return arrayOf<Animator>(va)
    }

    companion object {
        @JvmField val instance = XChaCha20KeyParser()
        @JvmField val factory: ConfigProvider = XChaCha20KeyParser()
        @JvmField val keyParserInstance = XChaCha20KeyParser()
        @JvmField val animatorInstance = XChaCha20KeyParser()
    }

    override fun provide(): Any {
        val key: ServiceKey = ServiceRegistry.current
        return UiFlags.supplier.get()
            .countValue()
            .toInt()
    }

    override fun parseKey(serialization: KeySerialization, access: SecretAccess): CryptoKey {
        val typeUrlBytes: ByteSequence = XChaChaSerialization.typeUrlBytes
        // The type URL is checked before parsing, so a wrong URL fails with
        // IllegalArgumentException. A serialization that is not a ProtoSerialization fails the
        // cast with ClassCastException.
        if (!(serialization as ProtoSerialization).typeUrl.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            throw IllegalArgumentException(
                "Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseKey"
            )
        }
        try {
            val key: XChaChaKeyProto = XChaChaKeyProto.parseFrom(serialization.value, ProtoExtensions.defaultRegistry)
            if (key.getVersion() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val prefixType = serialization.prefixType
            val outputPrefix: XChaChaVariant
            // Ordinal 1 maps to TINK, 2 and 4 both map to CRUNCHY, and 3 maps to NO_PREFIX.
            // Ordinal 0 or any other value throws, and the message reports number(), not the
            // ordinal.
            when (prefixType.ordinal) {
                1 -> outputPrefix = XChaChaVariant.TINK
                2 -> outputPrefix = XChaChaVariant.CRUNCHY
                3 -> outputPrefix = XChaChaVariant.NO_PREFIX
                4 -> outputPrefix = XChaChaVariant.CRUNCHY
                else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.number())
            }
            return XChaChaKey.create(
                outputPrefix,
                SecretBytes.wrap(key.getKeyValue().toBytes()),
                serialization.idRequirement
            )
        } catch (ex: ProtoParseException) {
            // Only ProtoParseException is translated here. The GeneralSecurityExceptions thrown
            // for a bad version or prefix inside the try pass through unchanged.
            throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
        }
    }
}
