/*
 * Stand-in for a Google Play services internal that app.ui.views.BlobCursorMapper (a library copy
 * that nothing in the app reaches) reads from a parcel: a binder interface; a_2.z0, the interface
 * of a binder, its local object when it has one.
 */
package t5;

import android.os.IBinder;
import android.os.IInterface;

public interface b_2 extends IInterface {
    abstract class a_2 {
        public static b_2 z0(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(binder.getClass().getName());
            return local instanceof b_2 ? (b_2) local : () -> binder;
        }
    }
}
