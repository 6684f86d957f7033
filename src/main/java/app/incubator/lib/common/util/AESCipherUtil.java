/*
 * Encrypts and decrypts strings with AES under a key derived from the seed in sKey, and carries
 * the ciphertext as uppercase hex text. The public encrypt turns the seed into a key with
 * getRawKey, encrypts the UTF-8 bytes and hex-encodes the result. decrypt reverses these steps
 * through toByte and UTF-8 decoding. Both directions rebuild the key from sKey on every call, so
 * text decrypts only while sKey is unchanged. The hex helpers are also public for plain
 * text-to-hex conversion.
 */
package app.incubator.lib.common.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class  AESCipherUtil {

    /*
     *加密用的Key
     */
    private static String sKey = "REPLACE_WITH_AES_SEED";

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Indexed by a nibble value from 0 to 15 in appendHex; its letters are uppercase, so all toHex
     * output is uppercase.
     */
    private static final String HEX = "0123456789ABCDEF";

    public static String encrypt(String clear) throws Exception {
        byte[] raw = getRawKey(sKey.getBytes(UTF_8));
        byte[] encrypted = encrypt(raw, clear.getBytes(UTF_8));
        return toHex(encrypted);
    }

    public static String decrypt(String encrypted) throws Exception {
        byte[] raw = getRawKey(sKey.getBytes(UTF_8));
        byte[] clear = decrypt(raw, toByte(encrypted));
        return new String(clear,UTF_8);
    }

    private static byte[] getRawKey(byte[] seed) throws Exception {
        // A SHA-256 digest of the seed is the same 256-bit key on every SDK; a seeded SHA1PRNG is
        // not (newer SDKs dropped the "Crypto" provider and ignore the seed).
        return MessageDigest.getInstance("SHA-256").digest(seed);
    }


    private static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // The bare transformation "AES" leaves mode and padding to the provider's default, so
        // decrypt must request the same string for the bytes to round-trip.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    private static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);// 解密
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    public static String toHex(String txt) {
        return toHex(txt.getBytes(UTF_8));
    }

    public static String fromHex(String hex) {
        return new String(toByte(hex),UTF_8);
    }

    /**
     * Reads two hex digits per byte: "FF" parses to 255, and byteValue wraps that to -1. A
     * trailing odd digit is dropped, and a non-hex pair throws NumberFormatException.
     */
    public static byte[] toByte(String hexString) {
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2),
                    16).byteValue();
        return result;
    }

    public static String toHex(byte[] buf) {
        // A null array yields an empty string rather than an exception.
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // Masking after the shift strips the sign extension. For byte 0xA7 (-89), (b>>4)&0x0f is
        // 10 and b&0x0f is 7, which gives "A7".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }
}
