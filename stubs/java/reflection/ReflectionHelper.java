/* Stand-in for a Google Play services / Play Core internal that nd.d_2 (a grab-bag copy of library helpers) names: finds a field on an object's class or its superclasses. */
package reflection;

import java.lang.reflect.Field;

import playcore.ipc.FieldAccessException;
import playcore.ipc.ReflectiveField;

public final class ReflectionHelper {
    private ReflectionHelper() {}

    public static Field findField(Object target, String name) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new FieldAccessException("Failed to find field " + name + " on " + target.getClass().getName());
    }

    public static ReflectiveField typedField(Object target, String name, Class<?> type) {
        return new ReflectiveField(target, findField(target, name), type);
    }
}
