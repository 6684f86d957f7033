/*
 * Formats distances in metres, byte counts and prices as display strings. String and Double
 * distances are rounded to whole metres and passed to the Long overload, which picks metres or
 * kilometres. The price methods build on wrapPrice and its fixed-digit variants, and the Context
 * overloads join those results with string resources.
 */
package app.incubator.lib.common.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;

import app.incubator.lib.common.R;

import java.math.BigDecimal;
import java.util.Locale;

public class Units {
    public static String wrapDistance(String longStr, boolean packLongZero) {
        double dis;
        try {
            dis = Double.parseDouble(longStr);
        } catch (NumberFormatException ex) {
            // Text that does not parse as a number is returned unchanged rather than blanked.
            return longStr;
        }
        return wrapDistance(dis, packLongZero);
    }

    public static String wrapDistance(Double dis, boolean packLongZero) {
        if (dis == null || dis < 0) return "";
        // Rounds to the nearest metre, so 999.6 becomes 1000 and is shown as "1km", not "1000m".
        Long distance = Math.round(dis);
        return wrapDistance(distance, packLongZero);
    }

    public static String wrapDistance(Long distance, boolean packLongZero) {
        if (distance == null || distance < 0) return "";
        // Zero gives "" when packLongZero is set, and "0m" otherwise.
        if (distance == 0 && packLongZero) return "";
        if (distance < 1000) {
            return distance + "m";
        }

        // Whole kilometres drop the decimal: 2000 gives "2km", while 1500 gives "1.5km".
        if (distance % 1000 == 0) {
            return (distance / 1000) + "km";
        } else {
            return String.format("%.1fkm", (distance/1000.0));
        }
    }

    public static String wrapByte(long bytes) {
        String unit = "B";
        double d = bytes;
        // Thresholds are binary, so 1536 bytes gives 1536/1024 = "1.5K" and values under 1024 stay
        // in "B".
        if (bytes >= 1<<20) {
            unit = "M";
            d =  bytes/(double)(1<<20);
        } else if (bytes >= 1<<10) {
            unit = "K";
            d = bytes/(double)(1<<10);
        }
        return String.format("%.1f%s", d, unit);
    }

    public static String wrapPrice(@Nullable Double price) {
        if (price == null) return "";
        // Locale.US guarantees a dot separator so BigDecimal can parse it; 12.50 becomes "12.5",
        // and toPlainString turns 10.00 into "10" rather than "1E+1".
        return new BigDecimal(String.format(Locale.US, "%.2f", price)).stripTrailingZeros().toPlainString();
    }

    public static String wrapPriceTwo(@Nullable Double price) {
        if (price == null) return "";
        // Without an explicit Locale, the default locale's decimal separator is used.
        return String.format("%.2f", price);
    }

    public static String wrapPriceOne(@Nullable Double price) {
        if (price == null) return "";
        return String.format("%.1f", price);
    }

    public static CharSequence wrapSupRmbPrice(Context context, @Nullable Double price) {
        // A null price still yields the resource text, parsed as HTML.
        if (price == null) return Html.fromHtml(context.getString(R.string.common__price_sup_rmb));
        return Html.fromHtml(String.format("%s%s", context.getString(R.string.common__price_sup_rmb), wrapPrice(price)));
    }

    public static String wrapRmbPrice(Context context, @Nullable Double price) {
        if (price == null) return context.getString(R.string.common__price_rmb);
        return String.format("%s %s", context.getString(R.string.common__price_rmb), wrapPrice(price));
    }

    public static String wrapRmbPriceTwo(Context context, @Nullable Double price) {
        if (price == null) return context.getString(R.string.common__price_rmb);
        return String.format("%s %s", context.getString(R.string.common__price_rmb), wrapPriceTwo(price));
    }

    public static String wrapPriceYuan(Context context, @Nullable Double price) {
        if (price == null) return context.getString(R.string.common__price_yuan);
        return String.format("%s%s", wrapPrice(price), context.getString(R.string.common__price_yuan));
    }

    public static String wrapPriceYuanOne(Context context, @Nullable Double price) {
        if (price == null) return context.getString(R.string.common__price_yuan);
        return String.format("%s%s", wrapPriceOne(price), context.getString(R.string.common__price_yuan));
    }

}
