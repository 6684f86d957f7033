package app.incubator.lib.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date patterns of the server API and of the UI. SimpleDateFormat is not thread-safe, so each
 * call uses a fresh one.
 */
public class DateFormats {

    private static final DateFormats API = new DateFormats("yyyy-MM-dd HH:mm:ss");
    private static final DateFormats UI = new DateFormats("yyyy-MM-dd HH:mm");

    private final String datetimePattern;

    private DateFormats(String datetimePattern) {
        this.datetimePattern = datetimePattern;
    }

    public static DateFormats api() {
        return API;
    }

    public static DateFormats ui() {
        return UI;
    }

    public String toDatetime(Date date) {
        return new SimpleDateFormat(datetimePattern, Locale.US).format(date);
    }

    /**
     * Text that does not parse gives defaultValue.
     */
    public Date fromDatetime(String text, Date defaultValue) {
        if (text == null) return defaultValue;
        try {
            return new SimpleDateFormat(datetimePattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return defaultValue;
        }
    }
}
