package crypto;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA of the API protocol. Requests are encrypted with the server's public key; replies are
 * encrypted with its private key and decrypted with the public key (CryptoUtils.decrypt).
 * Keys are Base64: X.509 for a public key, PKCS#8 for a private one. Data longer than one RSA
 * block is done block by block.
 */
public class RsaUtil {

    /**
     * @param isPrivateKey the key is a private key (else a public key)
     * @param isEncrypt    encrypt (else decrypt)
     * @return the result, or null when the key or the data is not valid
     */
    public static byte[] encrypt(byte[] data, String key, boolean isPrivateKey, boolean isEncrypt) {
        try {
            byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
            KeyFactory factory = KeyFactory.getInstance("RSA");
            Key rsaKey = isPrivateKey
                    ? factory.generatePrivate(new PKCS8EncodedKeySpec(keyBytes))
                    : factory.generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(isEncrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, rsaKey);
            int keyLength = (((RSAKey) rsaKey).getModulus().bitLength() + 7) / 8;
            int block = isEncrypt ? keyLength - 11 : keyLength;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The key the protocol's key literal stands for: the literal itself, or, when the system
     * property ushow.server points the app at the server stand-in, the public key the stand-in
     * made for this machine (~/.ushow/rsa_public.key).
     */
    public static String key(String literal) {
        if (System.getProperty("ushow.server") == null) {
            return literal;
        }
        try {
            return new String(Files.readAllBytes(
                    Paths.get(System.getProperty("user.home"), ".ushow", "rsa_public.key"))).trim();
        } catch (Exception e) {
            e.printStackTrace();
            return literal;
        }
    }
}
