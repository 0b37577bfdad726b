/*
 * Deletes a file tree depth first: children go before their directory.
 */
package files;

import java.io.File;

public class FileUtils {

    /** Deletes a file, or a directory with everything in it. */
    public static boolean deleteRecursively(File file) {
        // listFiles returns null for a plain file or a directory that can't be listed, which ends
        // the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // Only this file's result is returned. If a child stays behind, the directory is not
        // empty, so this delete reports false.
        return file.delete();
    }
}
