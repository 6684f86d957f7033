/*
 * Base for Gson factories that edit the JSON tree of one exact class as it is read or written.
 * create() claims only that class. It then builds an adapter that holds the whole value as a
 * JsonElement and passes it through hookRead or hookWrite. Gson's next adapter for the type does
 * the actual binding, and subclasses supply only the two hooks.
 */
package app.incubator.lib.common.data.api.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class HookedJsonAdapterFactory<C> implements TypeAdapterFactory {
    private final Class<C> cls;

    public HookedJsonAdapterFactory(Class<C> cls) {
        this.cls = cls;
    }

    @SuppressWarnings({"unchecked", "Convert2Lambda"})
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // The match is on the exact raw class. Every parameterization of cls is hooked, while
        // subclasses of cls fall through to other factories.
        return type.getRawType() == cls ? (TypeAdapter<T>) createAdapter(gson, (TypeToken<C>) type) : null;
    }

    @SuppressWarnings("unchecked")
    private TypeAdapter<C> createAdapter(final Gson gson, final TypeToken<C> type) {
        // getDelegateAdapter skips this factory, so the delegate does not recurse back into the
        // hooked adapter.
        final TypeAdapter<C> delegate = (TypeAdapter<C>) gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        return new TypeAdapter<C>() {

            @Override
            public void write(JsonWriter out, C value) throws IOException {
                elementAdapter.write(out,
                        hookWrite(value, delegate.toJsonTree(value), type, delegate, gson));
            }

            @Override
            public C read(JsonReader in) throws IOException {
                // The whole input is read into memory as a tree before hookRead runs, so the hook
                // can inspect every field before binding. Exceptions thrown by hookRead propagate
                // out of read.
                return delegate.fromJsonTree(
                        hookRead(elementAdapter.read(in), type, delegate, gson));
            }
        };
    }

    protected abstract JsonElement hookRead(JsonElement element, TypeToken<C> type, TypeAdapter<C> adapter, Gson gson);

    protected abstract JsonElement hookWrite(C src, JsonElement element, TypeToken<C> type, TypeAdapter<C> adapter, Gson gson);
}
