/*
 * AES encryption and decryption of UTF-8 strings, with Base64 text as the ciphertext form. Both
 * directions derive the cipher through the same key-to-bytes rule, so one key string serves both.
 */
package com.quaratra.praise.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** 功能描述：AES加解密（AES/ECB/PKCS5Padding，密文Base64） */
public class AESUtils {

    public static String encryptData(String key, String plain) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decryptData(String key, String cipherText) throws Exception {
        // Base64 decoding throws IllegalArgumentException on malformed text. doFinal throws
        // BadPaddingException when the final padding is invalid, as usually happens with a
        // different key.
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
    }

    /** A key string of 16, 24 or 32 bytes is used as is; any other length is hashed (SHA-256) to its first 16 bytes. */
    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        if (k.length != 16 && k.length != 24 && k.length != 32) {
            // Lengths 16, 24 and 32 select AES-128, -192 and -256; every other length, such as a
            // 10-byte key, ends up as AES-128.
            k = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(k), 16);
        }
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "AES"));
        return c;
    }
}
