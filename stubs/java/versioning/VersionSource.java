/* Stand-in for the Firebase platform-info interface that versioning.LibraryVersionSet (a copy of its registrar) implements: gives the version string. */
package versioning;

public interface VersionSource {
    String getVersionString();
}
