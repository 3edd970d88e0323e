/*
 * Decrypts Base64 AES-CBC text with a key derived from a fixed passphrase and salt. create fills a
 * CipherConfig with fixed algorithm names, sizes and the given IV, and builds the SecureRandom and
 * IvParameterSpec once. decrypt reads that config on each call: it hashes the passphrase, turns
 * the hash into a PBKDF2 password and runs the cipher. Both methods return null instead of
 * throwing when a step fails, so callers have to check for null.
 */
package guide.developer.yovan.guide;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCrypto {
    private final CipherConfig config;

    private AesCrypto(CipherConfig config) {
        this.config = config;
    }

    /**
     * Returns null when the SHA1PRNG algorithm is unavailable. The iv array is stored by reference
     * in the config and wrapped once in an IvParameterSpec for later decrypt calls.
     */
    public static AesCrypto create(String passphrase, String salt, byte[] iv) {
        try {
            CipherConfig config = new CipherConfig();
            config.iv = iv;
            config.passphrase = passphrase;
            config.salt = salt;
            // keySize is in bits, so PBEKeySpec yields a 16-byte AES key.
            config.keySize = 128;
            config.charsetName = "UTF8";
            config.iterationCount = 65536;
            config.digestAlgorithm = "SHA1";
            config.base64Flags = Base64.DEFAULT;
            config.transformation = "AES/CBC/PKCS5Padding";
            config.randomAlgorithm = "SHA1PRNG";
            config.keyDerivationAlgorithm = "PBKDF2WithHmacSHA1";
            config.secureRandom = SecureRandom.getInstance(config.randomAlgorithm);
            config.ivSpec = new IvParameterSpec(config.iv);

            return new AesCrypto(config);
        } catch (NoSuchAlgorithmException e) {
        }
        return null;
    }

    /**
     * The key is derived again on every call, so each decryption repeats 65536 PBKDF2 rounds. Null
     * input returns null, and any failure is caught and also gives null: bad Base64, a wrong key
     * or IV, or bad padding.
     */
    public String decrypt(String ciphertextBase64) {
        if (ciphertextBase64 == null) {
            return null;
        }
        try {
            byte[] encodedBytes = Base64.decode(ciphertextBase64, config.base64Flags);

            String passphrase = config.passphrase;
            MessageDigest digest = MessageDigest.getInstance(config.digestAlgorithm);
            // "UTF8" is an alias Java accepts for the UTF-8 charset.
            byte[] passBytes = passphrase.getBytes(config.charsetName);
            digest.update(passBytes);

            // Key derivation: SHA-1 of the passphrase is Base64-encoded with NO_PADDING.
            // That text is the PBKDF2 password, run for 65536 iterations to produce a 128-bit AES
            // key.
            byte[] key = digest.digest();

            String keyBase64Password = Base64.encodeToString(key, Base64.NO_PADDING);

            char[] password = keyBase64Password.toCharArray();
            KeySpec spec = new PBEKeySpec(password, config.salt.getBytes(config.charsetName), config.iterationCount, config.keySize);
            SecretKeyFactory factory = SecretKeyFactory.getInstance(config.keyDerivationAlgorithm);
            SecretKey tmp = factory.generateSecret(spec);
            byte[] aesKey = tmp.getEncoded();

            SecretKeySpec contentKey = new SecretKeySpec(aesKey, config.transformation);
            Cipher cipher = Cipher.getInstance(config.transformation);

            // CBC decryption needs the same IV that was used to encrypt; config.ivSpec supplies it
            // on every call.
            cipher.init(Cipher.DECRYPT_MODE, contentKey, config.ivSpec, config.secureRandom);

            byte[] decodedBytes = cipher.doFinal(encodedBytes);
            // new String(byte[]) uses the platform default charset, which is UTF-8 on Android.
            return new String(decodedBytes);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Package-private settings filled by create. decrypt only reads them, so one AesCrypto
     * instance can serve repeated calls.
     */
    public static final class CipherConfig {
        byte[] iv;
        int keySize;
        int base64Flags;
        int iterationCount;
        String salt;
        String passphrase;
        String transformation;
        String charsetName;
        String keyDerivationAlgorithm;
        String digestAlgorithm;
        String randomAlgorithm;
        SecureRandom secureRandom;
        IvParameterSpec ivSpec;
    }
}
