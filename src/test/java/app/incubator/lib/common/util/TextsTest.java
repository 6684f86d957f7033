/*
 * Checks Texts.md5: the boolean picks upper- or lowercase hex, and the expected digest for "363"
 * begins with two zeros that must be kept in its 32 digits.
 */
package app.incubator.lib.common.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TextsTest {

    @Test
    public void md5IsThirtyTwoHexDigitsKeepingLeadingZeros() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Texts.md5(false, ""));
        assertEquals("00411460f7c92d2124a67ea0f4cb5f85", Texts.md5(false, "363"));
    }

    @Test
    public void md5HashesUtf8AndHonoursUpperCase() {
        assertEquals("3d4acf94adca8562b4990599b15488de", Texts.md5(false, "中文密码"));
        assertEquals("0CC175B9C0F1B6A831C399E269772661", Texts.md5(true, "a"));
    }
}
