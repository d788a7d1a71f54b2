// Stand-in for the app server's RSA side: the private key that matches ApiConfig.rsaKey.
package standin;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * PKCS#1 v1.5 over 1024-bit blocks, as crypto/RsaCipher does on the app side: the app encrypts
 * 117-byte chunks with the public key into 128-byte blocks; the init answer goes the other way,
 * "encrypted" with the private key (block type 1) and opened with the public key.
 */
class Rsa {
    private static final String PRIVATE_KEY = "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgEAAoGBAJFg8UxokA3t4ihXKanU+YUDh3/Viso4edcZgUKweV7FC9cnDzHNnTtl6U8gMMQg6mEcTRuBtV3/P1aqz4/mPkol9dCk3xkcUIr+qDRThAdY82iJh0Hg/7TrTSH6ThUiio2F27MRcQgv39xCBzkp3R3Kf5EmHZr1yhjdFMtiLBf9AgMBAAECgYASEPpg+iGPdD+FrzH18V9CIL/RqrzrsnxZtx6xe0gp9yd93lRsu6uiz7W1vT9c2uZQQ88amvzp/dK7jNCXMRAOapOiVXZCCnLyzFfnQrDe0rQGGO5iFjGFgrHn50/k7+iHm9VrFCSqiK6DQ9V1xxugL2uLp240AsEPHtf9SNv71QJBAO0de+LFJf+gLWFNmkdTvYqjSsFwbF8ZXUbhmjOStBt8Zlky/o89/UeWhSDSvGAp9uxjzRDmt24dU0ECIDr9RNMCQQCc9Q2XUtPQaX9oBYvaSj8HAHNf8odIxF9o7OkLNaqGHQPXyhGTAMf0cGcThPfHBpuA0EhieyBP48iOkwP6CW3vAkB+Cp8xAyVYxbd5srug0LW/fV+ehflFcAEyTXgflAsjVTQ+lCnW0NfS9wMbWIoEACqeq8p1An9dDD+WHeAuGzU7AkBevTO08VPU6rjyitZ9rm8YxNbfRT8PVyjX5phMIdqKFR1qtReiicgn7WjqSUpeIcjfGdl3SCaa0j0OggLWe7aVAkAOmFKyV+3J+OcjKUp+dc+zSYoorAaYYZXy4U22cQ5qQqdYtUOJhznrGe0hF73fXlswdLBs4ZpgCwZvn32cR4BH";

    private static PrivateKey key() throws GeneralSecurityException {
        byte[] der = Base64.getDecoder().decode(PRIVATE_KEY);
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
    }

    static byte[] decrypt(byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key());
        return run(cipher, data, 128);
    }

    static byte[] encryptWithPrivateKey(byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key());
        return run(cipher, data, 117);
    }

    private static byte[] run(Cipher cipher, byte[] data, int chunk) throws GeneralSecurityException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += chunk) {
            byte[] block = cipher.doFinal(data, offset, Math.min(chunk, data.length - offset));
            out.write(block, 0, block.length);
        }
        return out.toByteArray();
    }
}
