/*
 * Finds how a class sees one of its supertypes, with type arguments filled in. getGenericSupertype
 * climbs the interfaces and superclasses of the raw type to the declaration that names the wanted
 * supertype, and Gson's resolve then replaces type variables with the arguments given in context.
 */
package app.incubator.lib.common.util;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

/**
 * Reflection helpers for generic types, on Gson's type resolution.
 */
public class Types {

    public static Class<?> getRawType(Type type) {
        return $Gson$Types.getRawType(type);
    }

    /**
     * The generic form of supertype as seen from context, with type variables resolved; e.g. for
     * context {@code Foo<String> extends ApiResponse<List<String>>} it gives
     * {@code ApiResponse<List<String>>}.
     */
    public static Type getSupertype(Type context, Class<?> contextRawType, Class<?> supertype) {
        return $Gson$Types.resolve(context, contextRawType,
                getGenericSupertype(context, contextRawType, supertype));
    }

    private static Type getGenericSupertype(Type context, Class<?> rawType, Class<?> toResolve) {
        if (toResolve == rawType) {
            return context;
        }

        // Interfaces are searched only when the target is an interface. A direct match returns at
        // once; otherwise the search descends into the first interface that extends the target.
        if (toResolve.isInterface()) {
            Class<?>[] interfaces = rawType.getInterfaces();
            for (int i = 0; i < interfaces.length; i++) {
                if (interfaces[i] == toResolve) {
                    return rawType.getGenericInterfaces()[i];
                } else if (toResolve.isAssignableFrom(interfaces[i])) {
                    // Passing the generic interface as the new context keeps its type arguments
                    // for resolve.
                    return getGenericSupertype(rawType.getGenericInterfaces()[i], interfaces[i], toResolve);
                }
            }
        }

        if (!rawType.isInterface()) {
            while (rawType != Object.class) {
                Class<?> rawSupertype = rawType.getSuperclass();
                if (rawSupertype == toResolve) {
                    // Example: for class Foo<T> extends Bar<List<T>> and target Bar, this returns
                    // Bar<List<T>>, and resolve with context Foo<String> turns it into
                    // Bar<List<String>>.
                    return rawType.getGenericSuperclass();
                } else if (toResolve.isAssignableFrom(rawSupertype)) {
                    return getGenericSupertype(rawType.getGenericSuperclass(), rawSupertype, toResolve);
                }
                rawType = rawSupertype;
            }
        }

        // When toResolve is not found above rawType, the raw class itself is returned without type
        // arguments.
        return toResolve;
    }
}
