// Stand-in for CameraX's Config: a read-only set of options.
package capture;

public interface OptionSet {
    <T> T retrieve(Key<T> key, T fallback);

    /** Config.OptionPriority; the stand-in's options keep the last value set, whatever the priority. */
    interface Priority {
        Priority OPTIONAL = x.b0_2.c_2.OPTIONAL;
    }

    final class Key<T> {
        public final String id;

        public Key(String id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return id;
        }
    }
}
