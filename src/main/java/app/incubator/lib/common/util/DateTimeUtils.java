package app.incubator.lib.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    /**
     * A timestamp that fits in a file name, e.g. 20181231-235959.
     */
    public static String getDateTimeForLog(long timeMillis) {
        return new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date(timeMillis));
    }
}
