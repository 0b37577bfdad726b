/*
 * Rebuilds an ActionCodeSettings from a parcel in the SafeParcelable layout. The object header
 * gives the end position; the loop then reads one field header at a time, dispatches on its field
 * id and stops at that end. Fields absent from the parcel keep the defaults null, false or 0. The
 * ten values are passed to the constructor in field-id order, so the int of field 9 comes before
 * the string of field 10.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.firebase.auth.ActionCodeSettings;

public final class ActionCodeSettingsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String stringField1 = null;
        String stringField2 = null;
        String stringField3 = null;
        String stringField4 = null;
        boolean boolField5 = false;
        String stringField6 = null;
        boolean boolField7 = false;
        String stringField8 = null;
        String stringField10 = null;
        int intField9 = 0;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast to char keeps the low 16 bits of the header, which hold the field id; the
            // reader calls use the header again to find the field's size.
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
                    stringField4 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 5: {
                    boolField5 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 6: {
                    stringField6 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 7: {
                    boolField7 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 8: {
                    stringField8 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 9: {
                    intField9 = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 10: {
                    stringField10 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                default: {
                    // Unknown ids are skipped by their encoded size, so a parcel with extra fields
                    // still reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        // Throws if reading did not stop exactly at the end position given by the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ActionCodeSettings(stringField1, stringField2, stringField3, stringField4, boolField5, stringField6, boolField7, stringField8, intField9, stringField10);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array so callers can hold the result as ActionCodeSettings[].
        return new ActionCodeSettings[size];
    }
}
