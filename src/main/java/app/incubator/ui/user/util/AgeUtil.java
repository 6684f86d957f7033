package app.incubator.ui.user.util;

import android.text.TextUtils;

import java.util.Calendar;

/**
 * Converts between a birth year and an age in the current year.
 */
public class AgeUtil {

    public static String yearTransToAge(String year) {
        return convert(year);
    }

    public static String ageTransToYear(String age) {
        return convert(age);
    }

    /**
     * year + age = current year, so one subtraction goes either way. Blank or non-numeric input
     * gives "".
     */
    private static String convert(String value) {
        if (TextUtils.isEmpty(value) || !TextUtils.isDigitsOnly(value)) {
            return "";
        }
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(value));
    }
}
