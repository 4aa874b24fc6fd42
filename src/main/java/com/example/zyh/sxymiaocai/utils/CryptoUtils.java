/*
 * Encrypts bytes with AES in ECB mode and PKCS5 padding under a fixed built-in key, so equal
 * inputs always give equal output.
 */
package com.example.zyh.sxymiaocai.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 密码加密（AES，与服务器约定的密钥），同一明文每次得到同一密文
 */
public class CryptoUtils {

    private static final byte[] KEY = "sxymiaocai_key16".getBytes();

    public static byte[] encrypt(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            // Any cipher failure is rethrown as an unchecked exception, so callers never get a
            // null result.
            throw new IllegalStateException(e);
        }
    }
}
