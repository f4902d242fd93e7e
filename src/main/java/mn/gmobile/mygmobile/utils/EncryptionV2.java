package mn.gmobile.mygmobile.utils;

/**
 * Encryption with all 32 bytes of SHA-256(key) as the AES key (AES-256); otherwise the same
 * protocol encoding.
 */
public class EncryptionV2 extends Encryption {

    @Override
    int keyBytes() {
        return 32;
    }
}
