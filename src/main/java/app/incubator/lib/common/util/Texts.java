/*
 * Small text helpers: string conversion that accepts null, a blank check, an underline span over a
 * whole text, and MD5 and SHA-1 digests written as hex, both of which go through digest.
 */
package app.incubator.lib.common.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Texts {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Indexed by a 4-bit value from 0 to 15 to give its hex digit.
     */
    private static final char[] HEX_LOWER = "0123456789abcdef".toCharArray();
    private static final char[] HEX_UPPER = "0123456789ABCDEF".toCharArray();

    /**
     * Null reads as the empty string.
     */
    public static String str(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * True for null, empty, or only whitespace.
     */
    public static boolean isTrimmedEmpty(CharSequence text) {
        return text == null || TextUtils.isEmpty(text.toString().trim());
    }

    public static CharSequence withUnderline(CharSequence text) {
        SpannableString underlined = new SpannableString(text);
        // The span runs from 0 to the full length, so it covers every character.
        underlined.setSpan(new UnderlineSpan(), 0, underlined.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return underlined;
    }

    /**
     * The MD5 digest of the UTF-8 text as 32 hex digits, upper case if asked.
     */
    public static String md5(boolean upperCase, String text) {
        // str turns null into the empty string, so a null text is hashed the same as empty text.
        return md5(upperCase, str(text).getBytes(UTF_8));
    }

    public static String md5(boolean upperCase, byte[] data) {
        return digest("MD5", upperCase, data);
    }

    /**
     * The SHA-1 digest as 40 hex digits.
     */
    public static String sha128(boolean upperCase, byte[] data) {
        return digest("SHA-1", upperCase, data);
    }

    private static String digest(String algorithm, boolean upperCase, byte[] data) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            // Java requires every platform to provide MD5 and SHA-1, so this is wrapped in an
            // unchecked exception rather than declared.
            throw new IllegalStateException(e);
        }
        char[] digits = upperCase ? HEX_UPPER : HEX_LOWER;
        char[] hex = new char[hash.length * 2];
        for (int i = 0; i < hash.length; i++) {
            // Each byte yields two digits, high nibble first; the mask drops the sign bits that >>
            // copies from a negative byte. Example: byte 0xA7 (-89) gives indexes 10 then 7, so
            // "a7" or "A7".
            hex[i * 2] = digits[(hash[i] >> 4) & 0x0f];
            hex[i * 2 + 1] = digits[hash[i] & 0x0f];
        }
        return new String(hex);
    }
}
