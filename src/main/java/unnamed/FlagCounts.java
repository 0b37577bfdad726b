/*
 * Counts on and off occurrences of a flag, starting at one for the constructor's value.
 */
package unnamed;

public final class FlagCounts {
    public int onCount = 0;
    public int offCount = 0;

    public FlagCounts(boolean flag) {
        if (flag) {
            this.onCount = 1;
        } else {
            this.offCount = 1;
        }
    }
}
