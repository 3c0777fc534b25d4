/*
 * Encrypts and decrypts strings with AES using a key built from a constant Base64 string, carrying
 * ciphertext as uppercase hex text. encryptMode encrypts the string's bytes and hex-encodes them
 * through bufferStringByte and appendHex; decryptMode reverses this with toByte before decrypting.
 * Both return the exception message instead of throwing, so a caller gets a string either way.
 */
package com.mivorio.dev540689.app537763.Helper;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class Hexing {

    private static final String HEX = "0123456789ABCDEF";
    private static final String MAGIC_KEY = "U2VjcmV0VlNhaWRNb3R5YQ==";
    private static final String algorithm = "AES";

    public static String encryptMode(String text) {
        try {
            // Both methods must derive identical key bytes; a decoded key that is not 16, 24 or 32
            // bytes long makes init throw, and its message is returned.
            SecretKey skey = new SecretKeySpec(Utils.decodeBase64(MAGIC_KEY).getBytes(), algorithm);
            SecretKeySpec skeyspec = new SecretKeySpec(skey.getEncoded(), algorithm);
            Cipher cipher = Cipher.getInstance(algorithm);

            cipher.init(Cipher.ENCRYPT_MODE, skeyspec);
            byte[] encrypted = cipher.doFinal(text.getBytes());
            return bufferStringByte(encrypted);

        } catch (Exception e) {
            // Concatenating with "" turns a null message into the text "null".
            return "" + e.getMessage();
        }
    }

    public static String decryptMode(String text) {
        try {
            SecretKeySpec skeyspec = new SecretKeySpec(Utils.decodeBase64(MAGIC_KEY).getBytes(), algorithm);
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.DECRYPT_MODE, skeyspec);
            byte[] decrypted = cipher.doFinal(toByte(text));
            // Uses the platform default charset, matching the getBytes call in encryptMode.
            return new String(decrypted);

        } catch (Exception e) {
            return "" + e.getMessage();
        }
    }

    private static byte[] toByte(String hexString) {
        // Two hex digits per byte, and an odd trailing digit is ignored. Example: "0A1F" gives
        // {10, 31}, while "FF" parses to 255, which byteValue wraps to -1.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }

    private static String bufferStringByte(byte[] buf) {
        if (buf == null) {
            return "";
        }

        final StringBuffer result = new StringBuffer(2 * buf.length);
        for (byte b : buf) {
            appendHex(result, b);
        }
        return result.toString();

    }

    private static void appendHex(StringBuffer sb, byte b) {
        // The & 0x0f removes sign extension: byte -1 shifted right by 4 is still -1, and masking
        // gives 15, so the output is "FF"; byte 0x3C gives "3C".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }
}
