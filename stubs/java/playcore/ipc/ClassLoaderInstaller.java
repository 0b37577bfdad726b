/* Stand-in for Play Core's split installer interface, which nd.d_2 implements: dex and native-library installation into a class loader. */
package playcore.ipc;

import java.io.File;
import java.util.Set;

public interface ClassLoaderInstaller {
    boolean c(ClassLoader loader, File file, File outputFile, boolean flag);

    void e(ClassLoader loader, Set files);
}
