package com.evbenex.sdk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a Kotlin internal member from Java: its JVM name is the Kotlin name plus "$" and the
 * module's name, which depends on how the build names the module.
 */
public final class Internal {

    private Internal() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T call(Object target, String name, Object... args) throws Exception {
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().startsWith(name + "$") && m.getParameterCount() == args.length) {
                try {
                    return (T) m.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw (Exception) e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + name);
    }
}
