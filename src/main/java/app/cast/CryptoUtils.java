/*
 * Provides AES and RSA byte helpers, an easing curve and an array of styled-attribute ids. On the
 * AES path, toAesKey derives a 32-character key, and encryptHex encrypts with AES/ECB/PKCS5Padding
 * and emits uppercase hex. The decryptHex method reverses this by parsing hex, decrypting with the
 * same key derivation and decoding UTF-8. The String decrypt overload simply forwards to
 * decryptHex, and the byte-array overload passes all its arguments to RsaUtil.encrypt.
 */
package app.cast;

import com.youth.banner.R;

import crypto.RsaUtil;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {

    /**
     * RSA decryption of an API reply's data (see RsaUtil.encrypt for the flags).
     */
    public static byte[] decrypt(byte[] data, String key, boolean isPrivateKey, boolean isEncrypt) {
        return RsaUtil.encrypt(data, key, isPrivateKey, isEncrypt);
    }

    /**
     * AES decryption of a hex string made by encryptHex.
     */
    public static String decrypt(String encryptedHex, String keyStr) {
        return decryptHex(encryptedHex, keyStr);
    }

    /**
     * Null becomes empty, then the text is right-padded with '0' characters or cut to 32
     * characters; "abc" becomes "abc" followed by 29 zeros, and that text's UTF-8 bytes form the
     * key.
     */
    public static SecretKeySpec toAesKey(String keyStr) {
        if (keyStr == null) {
            keyStr = "";
        }
        StringBuffer keyBuf = new StringBuffer(32);
        keyBuf.append(keyStr);
        while (keyBuf.length() < 32) {
            keyBuf.append("0");
        }
        if (keyBuf.length() > 32) {
            keyBuf.setLength(32);
        }
        byte[] raw = null;
        try {
            raw = keyBuf.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        SecretKeySpec key = new SecretKeySpec(raw, "AES");

        return key;
    }

    public static String decryptHex(String encryptedHex, String keyStr) {
        // hex decoder
        byte[] encrypted = null;
        try {
            // Null or single-character input yields an empty array; otherwise each pair of hex
            // digits becomes one byte, and an odd trailing digit is dropped because len is
            // length/2.
            if (encryptedHex != null && encryptedHex.length() >= 2) {
                String hex = encryptedHex.toLowerCase();
                int len = hex.length() / 2;
                byte[] bs = new byte[len];
                for (int i = 0; i < len; i++) {
                    bs[i] = (byte) (Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16) & 0xff);
                }
                encrypted = bs;
            } else
                encrypted = new byte[0];
        } catch (Exception e) {
            // A non-hex pair leaves encrypted null, so the cipher step below fails and the method
            // returns null.
            encrypted = null;
            e.printStackTrace();
        }

        // decrypter
        byte[] doFinal = null;
        try {
            SecretKeySpec scretKey = toAesKey(keyStr);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, scretKey);
            doFinal = cipher.doFinal(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure in key setup, cipher creation or decryption leaves doFinal null, and the
        // method returns null instead of throwing.
        if (doFinal == null) {
            return null;
        }
        String ret = null;
        try {
            ret = new String(doFinal, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String encryptHex(String content, String password) {
        byte[] byteContent = null;
        try {
            byteContent = content.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] enCodeFormat = null;
        try {
            SecretKeySpec key = toAesKey(password);
            System.out.println(key);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");// 创建密码器
            cipher.init(Cipher.ENCRYPT_MODE, key);// 初始化
            enCodeFormat = cipher.doFinal(byteContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each byte is written as two hex digits, with a leading zero for single-digit values, so
        // 0x0A gives "0a". The uppercased result is accepted by decryptHex because it lowercases
        // before parsing.
        StringBuffer md5StrBuff = new StringBuffer(enCodeFormat.length * 2);
        for (int i = 0; i < enCodeFormat.length; i++) {
            if (Integer.toHexString(0xFF & enCodeFormat[i]).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & enCodeFormat[i]));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & enCodeFormat[i]));
            }
        }
        return md5StrBuff.toString().toUpperCase();
    }

    public static float easeInOutCubic(float t, float b, float c, float d) {
        // c for change, total value
        // d for duration, total iterations

        float r;
        // Time is measured in half-durations. Below 1 the curve is c/2*t^3+b; otherwise t shifts
        // by 2 for the mirrored half. So t=0 gives b, t=d/2 gives b+c/2 and t=d gives b+c.
        if ((t /= d / 2) < 1) r = c / 2 * t * t * t + b;
        else r = c / 2 * ((t -= 2) * t * t + 2) + b;
        return r;
    }


    public static final int[] RECYCLER_VIEW_ATTRS = {
            android.R.attr.orientation,
            android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability,
            R.attr.fastScrollEnabled,
            R.attr.fastScrollHorizontalThumbDrawable,
            R.attr.fastScrollHorizontalTrackDrawable,
            R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable,
            R.attr.layoutManager,
            R.attr.reverseLayout,
            R.attr.spanCount,
            R.attr.stackFromEnd
    };
}
