package versioning;

import javax.annotation.Nonnull;

/**
 * A library name paired with the version string that library reports.
 */
public abstract class VersionEntry {
  /** The name of the library reporting the version. */
  @Nonnull
  public abstract String getLibraryName();

  /** A string value specifying the reported version. */
  @Nonnull
  public abstract String getVersion();
}
