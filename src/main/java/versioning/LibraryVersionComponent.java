/*
 * When asked through b, builds a LibraryVersion under the stored name. Its version is what the
 * extractor returns for the object that the container argument gives back for Context.class.
 */
package versioning;

import android.content.Context;

import g8.w_2;

public final class LibraryVersionComponent implements g8.e_2 {

    public final String libraryName;
    public final LibraryVersionComponents.VersionExtractor<Context> extractor;

    public LibraryVersionComponent(
            String libraryName,
            LibraryVersionComponents.VersionExtractor<Context> extractor) {
        this.libraryName = libraryName;
        this.extractor = extractor;
    }

    @Override
    public final Object b(g8.c_2 container) {
        String libraryName = this.libraryName;
        // The extractor's result goes straight into the LibraryVersion constructor, so a null
        // version throws NullPointerException here.
        String version = this.extractor.extract((Context) ((w_2) container).a(Context.class));
        return new LibraryVersion(libraryName, version);
    }

}
