/*
 * Immutable pair of a library name and a version string. Both are required when the object is
 * built, and equality, hashing and the text form all use only these two fields.
 */
package versioning;

import javax.annotation.Nonnull;

public final class LibraryVersion extends VersionEntry {

    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // The checks run in the constructor, so a built instance never holds a null name or
        // version, which the Nonnull getters rely on.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Nonnull
    @Override
    public String getLibraryName() {
        return libraryName;
    }

    @Nonnull
    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equal to any VersionEntry with the same name and version strings, not only to another
        // LibraryVersion.
        if (o instanceof VersionEntry) {
            VersionEntry that = (VersionEntry) o;
            return this.libraryName.equals(that.getLibraryName())
                    && this.version.equals(that.getVersion());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computes ((1 * 1000003) ^ nameHash) * 1000003 ^ versionHash, with int overflow wrapping,
        // so instances with equal names and versions get equal hashes, as equals requires.
        int hash = 1;
        hash *= 1000003;
        hash ^= libraryName.hashCode();
        hash *= 1000003;
        hash ^= version.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "LibraryVersion{"
                + "libraryName=" + libraryName + ", "
                + "version=" + version
                + "}";
    }

}
