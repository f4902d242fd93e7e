package mn.gmobile.mygmobile.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The older app's ?req= protocol encoding: AES/CBC/PKCS5Padding with the first 16 bytes of
 * SHA-256(key) as AES key and a random 16-byte IV; the text is standard Base64 of IV||ciphertext.
 */
public class Encryption {

    int keyBytes() {
        return 16;
    }

    private SecretKeySpec key(String key) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(hash, keyBytes()), "AES");
    }

    public String Encrypt(String key, String plainText) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(key), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.getEncoder().encodeToString(out);
    }

    /** Also takes a ' ' where a query string turned '+' into a space. */
    public String Decrypt(String key, String cipherText) throws Exception {
        byte[] in = Base64.getDecoder().decode(cipherText.replace(' ', '+').trim());
        if (in.length < 32) throw new IllegalArgumentException("cipher text too short");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(key), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }
}
