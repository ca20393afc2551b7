package app.cast;

import android.animation.ObjectAnimator;
import android.util.Base64;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.tyginc.ushowface.R;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import app.measurement.PrefixConverter;
import app.measurement.XChaChaKeyFormat;
import app.measurement.ParameterEncoder;
import app.measurement.KeyTemplateProto;
import app.measurement.EncoderRegistration;
import app.measurement.ValueHolder;
import app.measurement.KeyTemplateBuilder;
import app.measurement.ParametersRecord;
import app.measurement.ByteData;
import app.measurement.KeyParameters;
import app.measurement.XChaChaVariant;
import app.measurement.KeyRecord;
import app.measurement.XChaChaParameters;
import app.measurement.XChaChaFormats;
import app.measurement.PrefixType;
import app.measurement.Destroyable;
import app.measurement.ManagedView;

/**
 * Gathers unrelated helpers in a class with no instance fields. encode turns XChaCha20-Poly1305
 * parameters into a key template record whose output prefix type follows the variant, destroy
 * detaches managed views, and supply returns an integer config value. Static helpers validate map
 * entries and non-negative counts, Base64-encode text, animate an arrow's rotation and map a
 * number to a value from 1 to 6.
 */
public class ViewHelper implements ConfigProvider, app.service.ServiceComponent, Destroyable, ParameterEncoder {
    public static final ConfigProvider PROVIDER = new ViewHelper();

    public static final int[] SPINNER_ATTRS = {
            R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor
    };

    public static final ViewHelper INSTANCE_C = new ViewHelper();
    public static final ViewHelper INSTANCE_J = new ViewHelper();
    public static final ValueHolder ENCODER = new ValueHolder();
    public static final ViewHelper INSTANCE_N = new ViewHelper();

    public static CachedValue animatorHolder;

    /**
     * A target that is not a ManagedView throws ClassCastException; any other target is detached.
     */
    @Override
    public final void destroy(Object target) {
        ((ManagedView) target).detach();
    }

    @Override
    public final KeyRecord encode(KeyParameters parameters) throws GeneralSecurityException {
        // Only XChaChaParameters are accepted; other KeyParameters throw ClassCastException.
        XChaChaParameters config = (XChaChaParameters) parameters;

        EncoderRegistration builder;
        builder = XChaChaFormats.REGISTRATION;

        KeyTemplateBuilder builder2 = KeyTemplateProto.newBuilder();
        // Each write to builder2.instance is preceded by copyOnWrite, and any new write added here
        // needs the same call first.
        builder2.copyOnWrite();
        KeyTemplateProto.setTypeUrl((KeyTemplateProto) builder2.instance, "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        // The template value is the serialized default key format, so the variant is the only part
        // of config that reaches the template.
        ByteData keyFormat = XChaChaKeyFormat.getDefaultInstance().toByteData();
        builder2.copyOnWrite();
        KeyTemplateProto.setValue((KeyTemplateProto) builder2.instance, keyFormat);

        PrefixType outputPrefixType;
        XChaChaVariant variant = config.variant;
        // TINK, CRUNCHY and RAW map to the prefix type of the same name. Any other variant throws,
        // with the variant's name in the message.
        if (XChaChaVariant.TINK.equals(variant)) {
            outputPrefixType = PrefixType.TINK;
        } else if (XChaChaVariant.CRUNCHY.equals(variant)) {
            outputPrefixType = PrefixType.CRUNCHY;
        } else if (XChaChaVariant.RAW.equals(variant)) {
            outputPrefixType = PrefixType.RAW;
        } else {
            throw new GeneralSecurityException("Unable to serialize variant: ".concat(variant.name));
        }

        builder2.copyOnWrite();
        KeyTemplateProto.setOutputPrefixType((KeyTemplateProto) builder2.instance, outputPrefixType);

        KeyTemplateProto key = (KeyTemplateProto) builder2.build();
        // The record's prefix comes from the built template's own prefix type, so it always agrees
        // with the value set above.
        return new ParametersRecord(key, PrefixConverter.convert(key.getOutputPrefixType()));
    }

    @Override
    public final Object supply() {
        app.service.RegistryEntry servicesKey = app.service.ServiceRegistry.ENTRY;
        // The long is narrowed to int by keeping its low 32 bits, so 4294967297 comes back as 1.
        return (int) app.config.ConfigManager.INSTANCE.get().getLongValue();
    }

    public static void checkNotNullEntry(Object key, Object value) {
        // The key is checked first, so an entry with both parts null reports the null key.
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        } else if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    public static int checkNonNegative(int value, String name) {
        // Zero passes, and the value is returned unchanged so the check can wrap an expression in
        // place.
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    public static String base64Encode(String toEncode) {
        String base64Str = null;
        try {
            // The text is encoded as UTF-8, then as Base64 with '-' and '_' instead of '+' and '/'
            // and no line breaks; '=' padding is kept, so "hi" gives "aGk=". A null input throws
            // NullPointerException, and null is returned only if UTF-8 is unsupported.
            byte[] bytes = toEncode.getBytes("utf-8");
            base64Str = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return base64Str;
    }

    public static void rotateArrow(ImageView view, boolean isExpanded) {
        // Expanding turns the view from 0 to 180 degrees, and collapsing turns it from 180 back to
        // 0. Each run starts from the fixed angle rather than the current one and lasts 250 ms at
        // constant speed.
        float fromDegrees = isExpanded ? 0f : 180f;
        float toDegrees = isExpanded ? 180f : 0f;

        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(view, "rotation", fromDegrees, toDegrees);
        rotationAnim.setDuration(250);
        rotationAnim.setInterpolator(new LinearInterpolator());
        rotationAnim.start();
    }

    public static int findByNumber(int number) {
        int[] values = {1, 2, 3, 4, 5, 6};
        // Scans 1 to 6 for the value whose ordinal, one less than the value, equals number, so 0
        // gives 1 and 5 gives 6. Any number outside 0 to 5 falls back to 1.
        for (int value : values) {
            int ordinal = value - 1;
            if (value == 0)
                throw null;

            if (ordinal == number) {
                return value;
            }
        }
        return 1;
    }
}
