/* Part of the fraud-check SDK stand-in (the SDK copy in unnamed/ lacks it): one cached event and when it expires. */
package unnamed;

public final class CacheEntry {
    public final long expiresAt;
    public final String payload;

    public CacheEntry(Long expiresAt, String payload) {
        this.expiresAt = expiresAt;
        this.payload = payload;
    }
}
