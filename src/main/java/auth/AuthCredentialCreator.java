/*
 * Rebuilds a zze from a SafeParcelable-layout parcel: six string fields and one nested parcelable
 * are read field by field until the end position taken from the object header. Ids absent from the
 * parcel stay null, unknown ids are skipped, and after the loop the reader checks that it ended
 * exactly at that position.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.internal.firebase_auth_api.zzxe;
import com.google.firebase.auth.zze;

public final class AuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String stringField1 = null;
        String stringField2 = null;
        String stringField3 = null;
        String stringField5 = null;
        String stringField6 = null;
        String stringField7 = null;
        zzxe parcelableField4 = null;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header, the field id, pick the case.
            switch(((char)header)) {
                case 1: {
                    stringField1 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 2: {
                    stringField2 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 3: {
                    stringField3 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 4: {
                    // Field 4 is a nested object read through zzxe.CREATOR, not a string.
                    parcelableField4 = SafeParcelReader.createParcelable(parcel, header, zzxe.CREATOR);
                    break;
                }
                case 5: {
                    stringField5 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 6: {
                    stringField6 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 7: {
                    stringField7 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow id order, so the nested field 4 sits between strings 3 and 5.
        return new zze(stringField1, stringField2, stringField3, parcelableField4, stringField5, stringField6, stringField7);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zze[size];
    }
}
