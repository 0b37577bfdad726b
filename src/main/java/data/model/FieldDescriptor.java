/*
 * Value type pairing a name with a map of properties keyed by class; equals and hashCode both use
 * the name and the map, so equal descriptors hash alike.
 */
package data.model;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {

    public final String name;

    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Creates a new instance of field descriptor with the given fields name.
     *
     * @param name The fields name.
     */
    public static FieldDescriptor of(String name) {
        // Uses the shared empty map, so descriptors made here with the same name are equal.
        return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FieldDescriptor)) return false;

        FieldDescriptor that = (FieldDescriptor) o;
        // A null name throws NullPointerException here; maps compare entry by entry, whatever
        // their implementation.
        return this.name.equals(that.name) && this.properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + properties.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
    }
}
