/*
 * Encrypts and decrypts strings with DES and carries the cipher bytes as BASE64 text through
 * Base64Codec. encryptText and decryptText build an instance with a fixed key string, print any
 * failure and return the empty string in its place. The instance methods throw instead. Text
 * becomes bytes through getBytes() and returns through new String(), both in the default charset,
 * so both sides must share that charset.
 */
package com.elsarex.werewolf.util;

import java.io.IOException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {
    /**
     * DESKeySpec uses the first 8 of these bytes and throws InvalidKeyException when fewer than 8
     * are given, so a short key fails on each encrypt or decrypt call, not in the constructor.
     */
    private byte[] key;

    public DesCipher(String key) {
        this.key = key.getBytes();
    }

    public static String toBase64String(byte[] input) {
        // A null input passes through as null.
        return input == null ? null : Base64Codec.encode(input);
    }

    public static byte[] fromBase64String(String encoded)
            throws IOException {
        return encoded == null ? null : Base64Codec.decode(encoded);
    }

    public static String encryptText(String text) {
        String encoded = "";
        try {
            DesCipher des = new DesCipher("PLACEHOLDER_DES_KEY");// 自定义密钥
            // Any failure, including null text, is printed, and the empty string is returned.
            encoded = des.encryptToBase64(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encoded;
    }

    public static String decryptText(String encoded) {
        String decoded = "";
        try {
            DesCipher des = new DesCipher("PLACEHOLDER_DES_KEY");// 自定义密钥
            // Any exception from decoding or decrypting, such as a character outside the BASE64
            // alphabet, gives the empty string.
            decoded = des.decryptFromBase64(encoded);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decoded;
    }

    public String encryptToBase64(String inputStr) throws Exception {
        byte[] cipherBytes = encrypt(inputStr.getBytes());
        return toBase64String(cipherBytes);
    }

    public byte[] encrypt(byte[] rawData) throws Exception {
        SecureRandom random = new SecureRandom();
        DESKeySpec desKey = new DESKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey securekey = keyFactory.generateSecret(desKey);
        // "DES" alone leaves the mode and padding to the provider default, and decrypt uses the
        // same transformation to read the output.
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, securekey, random);
        return cipher.doFinal(rawData);
    }

    public String decryptFromBase64(String encryptedStr)
            throws Exception {
        byte[] encryptedBytes = fromBase64String(encryptedStr);
        // new String uses the default charset, matching getBytes in encryptToBase64.
        return new String(decrypt(encryptedBytes));
    }

    public byte[] decrypt(byte[] encryptedData) throws Exception {
        SecureRandom random = new SecureRandom();
        DESKeySpec desKey = new DESKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey securekey = keyFactory.generateSecret(desKey);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, securekey, random);
        return cipher.doFinal(encryptedData);
    }
}
