/*
 * Stand-in for Firebase Components (served, but the versioning/ copies set the builder's fields directly and the served builder keeps them private) under the short name the copies use: a component. a: a builder for a type; on the builder, a: add a dependency, d: its kind
 * (1 = one of a set), e: its factory, b: build.
 */
package g8;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class b_2<T> {
    public final Class<T> type;
    public final List<m_2> dependencies;
    public final int kind;
    public final e_2 factory;

    private b_2(Class<T> type, List<m_2> dependencies, int kind, e_2 factory) {
        this.type = type;
        this.dependencies = dependencies;
        this.kind = kind;
        this.factory = factory;
    }

    public static <T> b_3<T> a(Class<T> type) {
        return new b_3<>(type);
    }

    public static final class b_3<T> {
        private final Class<T> type;
        private final List<m_2> dependencies = new ArrayList<>();
        public int d;
        public e_2 e;

        b_3(Class<T> type) {
            this.type = type;
        }

        public b_3<T> a(m_2 dependency) {
            dependencies.add(dependency);
            return this;
        }

        /**
         * Builds even with no factory set, where Firebase's Component.Builder.build throws
         * IllegalStateException for a missing factory.
         */
        public b_2<T> b() {
            return new b_2<>(type, Collections.unmodifiableList(new ArrayList<>(dependencies)), d, e);
        }
    }
}
