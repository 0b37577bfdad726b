package auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzxe;
import com.google.firebase.auth.zze;

/**
 * Builds zze by field id. Absent fields stay null, and if an id repeats, the last value wins.
 */
public final class AuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = m5.a_2.w(parcel);
        String stringField1 = null;
        String stringField2 = null;
        String stringField3 = null;
        String stringField5 = null;
        String stringField6 = null;
        String stringField7 = null;
        // Field 4 is the only nested object. It is declared apart from the strings but is still
        // passed fourth to the zze constructor.
        zzxe parcelableField4 = null;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch(((char)header)) {
                case 1: {
                    stringField1 = m5.a_2.e(parcel, header);
                    break;
                }
                case 2: {
                    stringField2 = m5.a_2.e(parcel, header);
                    break;
                }
                case 3: {
                    stringField3 = m5.a_2.e(parcel, header);
                    break;
                }
                case 4: {
                    // The nested object is read with zzxe's own CREATOR.
                    parcelableField4 = m5.a_2.d(parcel, header, zzxe.CREATOR);
                    break;
                }
                case 5: {
                    stringField5 = m5.a_2.e(parcel, header);
                    break;
                }
                case 6: {
                    stringField6 = m5.a_2.e(parcel, header);
                    break;
                }
                case 7: {
                    stringField7 = m5.a_2.e(parcel, header);
                    break;
                }
                // Ids outside 1..7 land here, so fields this creator does not know about do not
                // stop the loop.
                default: {
                    m5.a_2.v(parcel, header);
                    break;
                }
            }
        }
        m5.a_2.j(parcel, end);
        return new zze(stringField1, stringField2, stringField3, parcelableField4, stringField5, stringField6, stringField7);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zze[size];
    }
}
