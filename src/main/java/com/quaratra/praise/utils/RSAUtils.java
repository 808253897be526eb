/*
 * Encrypts a UTF-8 string with a built-in RSA public key and returns the ciphertext as Base64, for
 * the holder of the matching private key to read.
 */
package com.quaratra.praise.utils;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/** 功能描述：RSA公钥加密（RSA/ECB/PKCS1Padding，密文Base64），私钥在服务端 */
public class RSAUtils {

    /** X.509 public half of the 2048-bit key pair made for this app; the shop server holds the private half. */
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsQixUh/N2k89mK1IGpWKgKBXgl3zCFDiLDXt6r48p68pOyrbf39X49c2ZjVKnN85k7jMFeqWJtW/g7QRfpoa2xUep5WC4nK3Pb3xnmASm2f5E3TQgyCOf+9zbU49bRoN4CHwOYML6DqVMBZgE51cFs2tqLYfzAyfHowfnlUXDseIORUt5h8P159t0qR0OdQIpkml0Y5dKGptdKvcFJFZfb9gzLEf8y6LEmVs33+O7lAFzHyVUnVOJExx/JT2vf+NCuVoccNs0+ha0/cmkxD1dtkqUnzTgFMjdK95GpKJzv8QSD5o4bhf1+SJS8js0ledYTKekxu3hsa3jH3sPtKO2wIDAQAB";

    public static String encryptByPublicKey(String data) throws Exception {
        // The key is parsed from its Base64 X.509 form on every call; nothing is cached.
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC_KEY)));
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, key);
        // A single doFinal covers the whole input with no splitting, so input longer than one
        // PKCS#1-padded RSA block allows makes it throw. The padding adds random bytes, so equal
        // input gives different output on each call.
        return Base64.getEncoder().encodeToString(c.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }
}
