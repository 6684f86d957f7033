/*
 * Pins down MobileCheckUtil's rules. matchesPhoneNumber accepts eleven digits starting with 1 and
 * then 3 to 9, and refuses a different second digit, other lengths, a letter and null. checkStr
 * applies the password pattern given to it.
 */
package app.incubator.domain.user.util;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MobileCheckUtilTest {

    @Test
    public void phoneNumberIsElevenDigitsStartingWithOneThenThreeToNine() {
        assertTrue(MobileCheckUtil.matchesPhoneNumber("13800000001"));
        assertTrue(MobileCheckUtil.matchesPhoneNumber("19912345678"));
        // The second digit 2 falls outside 3 to 9.
        assertFalse(MobileCheckUtil.matchesPhoneNumber("12800000001"));
        assertFalse(MobileCheckUtil.matchesPhoneNumber("1380000000"));
        assertFalse(MobileCheckUtil.matchesPhoneNumber("138000000012"));
        assertFalse(MobileCheckUtil.matchesPhoneNumber("1380000000a"));
        // null must give false, not an exception.
        assertFalse(MobileCheckUtil.matchesPhoneNumber(null));
    }

    /** The rule RegisterActivity and RetrievePwdActivity put on a new password. */
    @Test
    public void passwordIsSixToTwelveLettersOrDigits() {
        // Anchored at both ends, so checkStr must match the whole string; 13 characters at 522
        // fail on length alone, and the underscore at 523 fails on the character class.
        String rule = "^[A-Za-z0-9]{6,12}$";
        assertTrue(MobileCheckUtil.checkStr("abc123", rule));
        assertTrue(MobileCheckUtil.checkStr("abcdef123456", rule));
        assertFalse(MobileCheckUtil.checkStr("abc12", rule));
        assertFalse(MobileCheckUtil.checkStr("abcdef1234567", rule));
        assertFalse(MobileCheckUtil.checkStr("abc_123", rule));
    }
}
