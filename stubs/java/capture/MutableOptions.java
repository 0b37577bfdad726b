// Stand-in for CameraX's MutableOptionsBundle. B is the name CameraCaptureActivity gives insertOption.
package capture;

import java.util.HashMap;
import java.util.Map;

public class MutableOptions implements OptionSet {
    public final Map<OptionSet.Key<?>, Object> values = new HashMap<>();

    public MutableOptions() {
    }

    public MutableOptions(OptionSet options) {
        insertAll(options);
    }

    public void insertOption(OptionSet.Key<?> key, OptionSet.Priority priority, Object value) {
        values.put(key, value);
    }

    public void B(OptionSet.Key<?> key, OptionSet.Priority priority, Object value) {
        insertOption(key, priority, value);
    }

    /**
     * Takes only a MutableOptions and throws ClassCastException for any other OptionSet, while
     * CameraX copies the options of any Config.
     */
    public void insertAll(OptionSet options) {
        if (options != null) {
            values.putAll(((MutableOptions) options).values);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T retrieve(OptionSet.Key<T> key, T fallback) {
        return values.containsKey(key) ? (T) values.get(key) : fallback;
    }
}
