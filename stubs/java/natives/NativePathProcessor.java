/* Stand-in for a Google Play services / Play Core internal that nd.d_2 (a grab-bag copy of library helpers) names: builds native-library path elements through the path list's own makePathElements. */
package natives;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import playcore.ipc.FieldAccessException;
import playcore.ipc.ListFileProcessor;

public final class NativePathProcessor implements ListFileProcessor {
    @Override
    public Object[] process(Object pathList, List dirs, File optimizedDir, List exceptions) {
        try {
            Method make = pathList.getClass().getDeclaredMethod("makePathElements", List.class);
            make.setAccessible(true);
            return (Object[]) make.invoke(null, dirs);
        } catch (ReflectiveOperationException e) {
            throw new FieldAccessException("Failed to make path elements", e);
        }
    }
}
