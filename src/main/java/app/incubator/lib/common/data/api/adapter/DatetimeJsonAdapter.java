/*
 * Writes Date values with the date-time pattern of DateFormats.api() and parses them back with the
 * same formatter, passing null as fromDatetime's second argument.
 */
package app.incubator.lib.common.data.api.adapter;

import app.incubator.lib.common.util.DateFormats;

import java.util.Date;

public class DatetimeJsonAdapter extends DateJsonAdapter {

    @Override
    protected String toDate(Date value) {
        return DateFormats.api().toDatetime(value);
    }

    @Override
    protected Date fromDate(String source) {
        return DateFormats.api().fromDatetime(source, null);
    }
}
