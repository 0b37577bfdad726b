/*
 * Two static builders that register a VersionEntry. One wraps a fixed name and version. The other
 * stores a LibraryVersionComponent, which gets its version from an extractor applied to a Context.
 */
package versioning;

import android.content.Context;

import g8.m_2;

public class LibraryVersionComponents {

    public static g8.b_2<?> createComponent(String libraryName, String version) {
        // Built eagerly, so a null name or version throws here, before anything is registered.
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        g8.b_2.b_3 builder = g8.b_2.a(VersionEntry.class);
        builder.d = 1;
        builder.e = new g8.a_2(libraryVersion);
        return builder.b();
    }

    public static g8.b_2<?> createComponentWithExtractor(String libraryName,
            VersionExtractor<Context> extractor) {
        g8.b_2.b_3 builder = g8.b_2.a(VersionEntry.class);
        builder.d = 1;
        builder.a(new m_2(Context.class, 1, 0));
        // The version is not known yet; LibraryVersionComponent extracts it later from the
        // Context.
        builder.e = new LibraryVersionComponent(libraryName, extractor);
        return builder.b();
    }


    /**
     * Turns an input of type T into a version string; returning null makes the LibraryVersion
     * construction throw.
     */
    public interface VersionExtractor<T> {
        String extract(T input);
    }
}
