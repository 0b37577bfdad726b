/*
 * Stand-in for Play Core's path-list helper, which nd.d_2 calls: reads a class loader's path list
 * and adds a dex file to it through the loader's own addDexPath.
 */
package playcore.ipc;

import java.io.File;

import dex.ZipDexHandler;
import loading.InstallOptions;
import reflection.ReflectionHelper;

public final class PathListHelper {
    private PathListHelper() {}

    public static Object getPathList(ClassLoader loader) {
        return ReflectionHelper.typedField(loader, "pathList", Object.class).getValue();
    }

    public static boolean install(ClassLoader loader, File file, File outputFile, boolean flag,
                                  ZipDexHandler handler, String extension, InstallOptions options) {
        try {
            loader.getClass().getMethod("addDexPath", String.class).invoke(loader, file.getPath());
            return true;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
