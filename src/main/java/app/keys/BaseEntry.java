/*
 * Adds nothing to AbstractKey; toString still uses the default style.
 */
package app.keys;

public abstract class BaseEntry extends AbstractKey {

    @Override
    public String toString() {
        return super.toString();
    }
}
