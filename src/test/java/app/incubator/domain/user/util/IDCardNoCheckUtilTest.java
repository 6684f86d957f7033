/*
 * Checks IDCardNoCheckUtil.checkIdCardNo on eighteen-character numbers whose last character is a
 * check digit, with X accepted in either case. It must refuse a wrong check digit, a bad date or a
 * wrong length.
 */
package app.incubator.domain.user.util;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IDCardNoCheckUtilTest {

    @Test
    public void acceptsNumbersWhoseCheckDigitMatches() {
        assertTrue(IDCardNoCheckUtil.checkIdCardNo("110101199003074477"));
        assertTrue(IDCardNoCheckUtil.checkIdCardNo("11010519491231002X"));
        assertTrue(IDCardNoCheckUtil.checkIdCardNo("11010519491231002x"));
    }

    @Test
    public void refusesAWrongCheckDigitOrDateOrLength() {
        // Same as the first valid number except for the last digit.
        assertFalse(IDCardNoCheckUtil.checkIdCardNo("110101199003074478"));
        // Same as the X number but with 1 in its place.
        assertFalse(IDCardNoCheckUtil.checkIdCardNo("110105194912310021"));
        assertFalse(IDCardNoCheckUtil.checkIdCardNo("110101199013074477"));
        // Seventeen characters here and sixteen digits at 491, both refused on length.
        assertFalse(IDCardNoCheckUtil.checkIdCardNo("11010119900307447"));
        assertFalse(IDCardNoCheckUtil.checkIdCardNo("1234567890123456"));
    }
}
