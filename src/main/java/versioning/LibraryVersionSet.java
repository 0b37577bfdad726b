/*
 * Produces a space-separated list of name/version pairs. It starts with a set fixed at
 * construction and adds whatever entries the ResultHolder holds at the moment of each call.
 */
package versioning;

import java.util.Iterator;
import java.util.Set;

public class LibraryVersionSet implements VersionSource {

  public final String versionString;
  public final ResultHolder holder;

  public LibraryVersionSet(Set<VersionEntry> versions, ResultHolder holder) {
    // The captured set is formatted once; later changes to it are not reflected.
    this.versionString = toVersionString(versions);
    this.holder = holder;
  }

  /**
   * Example: entries a with 1.0 and b with 2.0 give "a/1.0 b/2.0". Order follows the set's
   * iterator, and an empty set gives an empty string.
   */
  public static String toVersionString(Set<VersionEntry> entries) {
    StringBuilder versionString = new StringBuilder();
    Iterator<VersionEntry> iterator = entries.iterator();

    while (iterator.hasNext()) {
      VersionEntry versionEntry = iterator.next();
      versionString
          .append(versionEntry.getLibraryName())
          .append('/')
          .append(versionEntry.getVersion());

      if (iterator.hasNext()) {
        versionString.append(' ');
      }
    }

    return versionString.toString();
  }

  @Override
  public String getVersionString() {
    // The holder's set is read on every call, and when it is empty the fixed part is returned
    // without a trailing space.
    if (holder.getSet().isEmpty()) {
      return versionString;
    }
    return versionString + " " + toVersionString(holder.getSet());
  }
}
