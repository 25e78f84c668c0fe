/*
 * Builds an AES/CBC/PKCS5Padding cipher in decrypt mode from a password string, whose bytes serve
 * as both the key and the IV.
 */
package app.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public Cipher cipher;

    public AesCipher(String pwd) {
        try {
            // getBytes uses the platform default charset, so the key and IV bytes depend on that
            // charset as well as on the string.
            byte[] dks = pwd.getBytes();
            SecretKeySpec key = new SecretKeySpec(dks, "AES");
            IvParameterSpec iv = new IvParameterSpec(dks);
            Cipher encryptor = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // pwd's bytes serve as both key and 16-byte IV, so they must be exactly 16 long.
            encryptor.init(Cipher.ENCRYPT_MODE, key, iv);
            this.cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.cipher.init(Cipher.DECRYPT_MODE, key, iv);
        } catch (Exception ex) {
            // Any setup failure, such as a wrong key length, becomes an unchecked exception
            // carrying only the original message.
            throw new RuntimeException(ex.getMessage());
        }
    }
}
