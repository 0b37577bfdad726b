/*
 * Stand-in for Play Core's parcel helper under the name the playcore/ipc copies use: reads a
 * value written after a presence flag.
 */
package playcore.ipc;

import android.os.Parcel;
import android.os.Parcelable;

public final class PaymentsBinding {
    public static final int STATIC_MARKER = 0;

    private PaymentsBinding() {}

    public static Parcelable readParcelable(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(parcel);
    }
}
