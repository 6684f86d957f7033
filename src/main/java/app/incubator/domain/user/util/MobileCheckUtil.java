package app.incubator.domain.user.util;

import java.util.regex.Pattern;

/**
 * 手机号码及输入格式校验
 */
public class MobileCheckUtil {
    /**
     * 中国大陆手机号: 11 位, 1 开头, 第二位 3-9
     */
    private static final String PHONE_NUMBER = "^1[3-9]\\d{9}$";

    public static boolean matchesPhoneNumber(String phone) {
        return checkStr(phone, PHONE_NUMBER);
    }

    /**
     * Whether the whole of str matches regex; null never matches.
     */
    public static boolean checkStr(String str, String regex) {
        return str != null && Pattern.matches(regex, str);
    }
}
