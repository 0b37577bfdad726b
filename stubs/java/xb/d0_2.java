/*
 * Stand-in for a JSON writing library under the short names that app.ui.views.MapFieldWriter (a
 * library copy that nothing in the app reaches) uses: the type of a value to write.
 */
package xb;

import java.lang.reflect.Type;

public final class d0_2 {
    public final Type type;

    public d0_2(Type type) {
        this.type = type;
    }
}
