/*
 * Mutable name and string value pair used for remote configuration fields.
 */
package unnamed;

public final class NameValue {

    public String name = null;
    public String value = null;

    public NameValue(String name, String value) {
        super();
        this.name = name;
        this.value = value;
    }
}
