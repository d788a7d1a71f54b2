/*
 * Decrypts or encrypts byte arrays with RSA and PKCS#1 padding under a public key supplied as
 * Base64 text of an X.509 SubjectPublicKeyInfo encoding. Both methods parse the key the same way,
 * then pass the input through the cipher in fixed-size chunks, one doFinal per chunk, and
 * concatenate the outputs in order. decrypt cuts its input into 128-byte pieces and encrypt into
 * 117-byte pieces.
 */
package com.soldaria.mobileshow.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaCipher {
    public static byte[] decrypt(byte[] inputBytes, String rsaConstKeyString) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // A null or malformed key string decodes to null, and the X509EncodedKeySpec constructor
        // then throws NullPointerException.
        byte[] decodeByte = Base64Decoder.decode(rsaConstKeyString);
        X509EncodedKeySpec ks = new X509EncodedKeySpec(decodeByte);
        KeyFactory factory =KeyFactory.getInstance("RSA");
        PublicKey key = factory.generatePublic(ks);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

        cipher.init(Cipher.DECRYPT_MODE, key);
        int inputLen = inputBytes.length;
        int offSet = 0;
        byte[] cache = null;
        int i = 0;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // Each pass handles one block: a 256-byte input makes two doFinal calls at offsets 0 and
        // 128, with offSet recomputed from the counter i after each pass.
        for(int pocinhearray = 128; inputLen - offSet > 0; offSet = i * pocinhearray) {
            if(inputLen - offSet > pocinhearray) {
                cache = cipher.doFinal(inputBytes, offSet, pocinhearray);
            } else {
                cache = cipher.doFinal(inputBytes, offSet, inputLen - offSet);
            }
            outputStream.write(cache, 0, cache.length);
            i++;
        }
        // An empty inputBytes never enters the loop, so an empty array is returned.
        byte[] decryBytes = outputStream.toByteArray();
        outputStream.close();
        return decryBytes;
    }


    public static byte[] encrypt(byte[] inputBytes, String rsaConstKeyString) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] decodeByte = Base64Decoder.decode(rsaConstKeyString);
        X509EncodedKeySpec ks = new X509EncodedKeySpec(decodeByte);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        PublicKey key = factory.generatePublic(ks);
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        int inputLen = inputBytes.length;
        int offSet = 0;
        byte[] cache = null;
        int i = 0;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // For 300 input bytes this runs three times, on 117, 117 and the final 66 bytes, appending
        // each doFinal result in order.
        for(int pocinhearray = 117; inputLen - offSet > 0; offSet = i * pocinhearray) {
            if(inputLen - offSet > pocinhearray) {
                cache = cipher.doFinal(inputBytes, offSet, pocinhearray);
            } else {
                cache = cipher.doFinal(inputBytes, offSet, inputLen - offSet);
            }
            outputStream.write(cache, 0, cache.length);
            i++;
        }

        byte[] encryptedArray = outputStream.toByteArray();
        outputStream.close();
        return encryptedArray;
    }
}
