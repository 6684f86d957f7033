/*
 * Converts java.util.Date to and from a JSON string for Gson. Subclasses supply the text form
 * through toDate and fromDate, while this class handles JSON null in both directions, so neither
 * of those methods ever receives null.
 */
package app.incubator.lib.common.data.api.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

/**
 * A Date as a JSON string, in the form that subclasses give. JSON null stays null.
 */
public abstract class DateJsonAdapter extends TypeAdapter<Date> {

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(toDate(value));
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        // nextString would throw on a null token, so the token is consumed here and null is
        // returned instead.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return fromDate(in.nextString());
    }

    protected abstract String toDate(Date value);

    protected abstract Date fromDate(String source);
}
