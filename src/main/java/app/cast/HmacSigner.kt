/*
 * Computes a lowercase hex HMAC-MD5 of a string, and also supplies two fixed strings built from
 * byte arrays. hmacMd5Hex keys the MAC with the UTF-8 bytes of the salt argument and signs the
 * ASCII bytes of the input. On encoding, key or algorithm errors it returns null instead of
 * throwing, so callers must handle a null String.
 */
package app.cast

import app.attribution.SdkCore
import java.io.UnsupportedEncodingException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Objects
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

open class HmacSigner {

    companion object {
        @JvmStatic
        fun saltValue(): String {
            val ua = byteArrayOf(
                0x53, 0x41, 0x4C, 0x54, 0x5F, 0x50, 0x4C, 0x41,
                0x43, 0x45, 0x48, 0x4F, 0x4C, 0x44, 0x45, 0x52,
            )
            return String(ua)
        }

        @JvmStatic
        fun hmacMd5Hex(actual:String,saltValue:String)=try{
            val secret=SecretKeySpec(saltValue.toByteArray(charset("UTF-8")),"HmacMD5")
            val mac=Mac.getInstance("HmacMD5")
            mac.init(secret)
            // Under the ASCII charset, any character outside ASCII is encoded as '?' before
            // signing.
            val digest=mac.doFinal(actual.toByteArray(charset("ASCII")))
            val hexString=StringBuffer()
            for (i in digest.indices){
                // Masking with 0xFF maps negative bytes to 0..255. For example, byte -1 gives
                // "ff", and byte 10 gives "a", which the next line pads to "0a". A 16-byte MD5
                // digest therefore becomes 32 characters.
                val shortHex=Integer.toHexString(0xFF and digest[i].toInt())
                if (shortHex.length==1) hexString.append('0')
                hexString.append(shortHex)
            }
            hexString.toString()
        }catch (e:UnsupportedEncodingException){
            // Throws NullPointerException if the SDK logger is unset, otherwise yields null.
            Objects.requireNonNull(SdkCore.SEHolder.SE.logger); null
        }catch (e:InvalidKeyException){
            Objects.requireNonNull(SdkCore.SEHolder.SE.logger);null
        }catch (e:NoSuchAlgorithmException){
            Objects.requireNonNull(SdkCore.SEHolder.SE.logger);null
        }

        @JvmStatic
        fun defaultTag(): String = String(
            byteArrayOf(
                0x4B, 0x45, 0x59, 0x5F, 0x50, 0x4C, 0x41, 0x43,
                0x45, 0x48, 0x4F, 0x4C, 0x44, 0x45, 0x52, 0x5F,
            ),
        )
    }
}
