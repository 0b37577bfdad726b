/*
 * Reads Android system properties through reflection on the hidden android.os.SystemProperties
 * class, because the class is not public API. Each method looks up the static get or getInt method
 * and invokes it. Any failure, from a missing class to an exception during the call, is swallowed.
 * The string getter then returns null, and the other two return the supplied default.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.lang.reflect.Method;

public final class SystemProps {

    @SuppressLint("PrivateApi")
    public static String getSystemProperty(String name) {
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getMethod("get", String.class);
            // The class object is passed as the receiver, but the method is static, so the
            // receiver is ignored.
            Object value = getMethod.invoke(systemPropertiesClass, name);
            if (value instanceof String) {
                return (String) value;
            }
        } catch (Throwable ignored) {
            // Ignore all errors
        }
        // Null means the lookup failed or returned a non-string, not that the property is empty.
        return null;
    }

    @SuppressLint("PrivateApi")
    public static String getSystemPropertyOr(String name, String def) {
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getMethod("get", String.class, String.class);
            // The default goes to the platform call itself, so it also covers a property that
            // exists but is unset.
            Object value = getMethod.invoke(systemPropertiesClass, name, def);
            if (value instanceof String) {
                return (String) value;
            }
        } catch (Throwable ignored) {
            // Ignore all errors
        }
        return def;
    }

    @SuppressLint("PrivateApi")
    public static Integer getSystemInt(String name, int def) {
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getMethod("getInt", String.class, int.class);
            // The int default is boxed for reflection, and the platform's result comes back as an
            // Integer, which the instanceof check accepts.
            Object value = getMethod.invoke(systemPropertiesClass, name, def);
            if (value instanceof Integer) {
                return (Integer) value;
            }
        } catch (Throwable ignored) {
            // Ignore all errors
        }
        return def;
    }

}
