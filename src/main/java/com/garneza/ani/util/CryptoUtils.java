package com.garneza.ani.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts request bodies.
 */
public class CryptoUtils {

    /**
     * AES (ECB, PKCS5 padding) of the data with the key's UTF-8 bytes; an empty array when the key does not fit.
     */
    public static byte[] encryptAes(byte[] data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
