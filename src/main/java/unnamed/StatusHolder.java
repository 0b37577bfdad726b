/*
 * Mutable holder of a status code with optional value and label strings.
 */
package unnamed;

public final class StatusHolder {
    public String value;
    public String label;

    public int code;

    public StatusHolder(int code) {
        this.code = code;
    }
}
