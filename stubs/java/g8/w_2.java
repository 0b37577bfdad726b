/* Stand-in for Firebase Components (served, but the versioning/ copies set the builder's fields directly and the served builder keeps them private) under the short name the copies use: a container that hands out only the declared dependencies. a: get; b: the set of the instances of a type. */
package g8;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class w_2 implements c_2 {
    private final Map<Class<?>, Object> instances;

    public w_2(Map<Class<?>, Object> instances) {
        this.instances = instances;
    }

    /**
     * An absent type gives null here, where Firebase's restricted container throws
     * DependencyException.
     */
    public Object a(Class<?> type) {
        return instances.get(type);
    }

    public Set<Object> b(Class<?> type) {
        Object instance = instances.get(type);
        return instance == null ? Collections.emptySet() : Collections.singleton(instance);
    }
}
