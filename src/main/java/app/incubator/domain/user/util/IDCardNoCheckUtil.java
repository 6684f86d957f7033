/*
 * Validates an 18-character resident ID number in two stages: a regex for layout and plausible
 * year, month and day fields, then the weighted check-digit test.
 */
package app.incubator.domain.user.util;

/**
 * 18 位居民身份证号码校验: 地址码 6 位, 出生日期 8 位, 顺序码 3 位, 校验码 1 位 (0-9 或 X).
 */
public class IDCardNoCheckUtil {
    private static final String FORMAT =
            "^\\d{6}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$";
    /**
     * One weight for each of the first 17 digits; the weighted sum modulo 11 indexes CHECK_CODES.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean checkIdCardNo(String idCardNo) {
        // Null fails here, and the regex guarantees 17 leading ASCII digits, so the loop never
        // meets a non-digit.
        if (!MobileCheckUtil.checkStr(idCardNo, FORMAT)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < WEIGHTS.length; i++) {
            sum += (idCardNo.charAt(i) - '0') * WEIGHTS[i];
        }
        // For example a sum of 200 gives 200 % 11 = 2, so the last character must be X; a
        // lowercase x passes through toUpperCase.
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCardNo.charAt(17));
    }
}
