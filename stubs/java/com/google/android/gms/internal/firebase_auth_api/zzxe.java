/*
 * Stand-in for a parcelable of Firebase Auth's internals (not served; sign-in isn't rebuilt) that
 * auth.AuthCredentialCreator reads with its CREATOR: it reads and keeps nothing.
 */
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzxe implements Parcelable {
    public static final Creator<zzxe> CREATOR = new Creator<zzxe>() {
        @Override
        public zzxe createFromParcel(Parcel parcel) {
            return new zzxe();
        }

        @Override
        public zzxe[] newArray(int size) {
            return new zzxe[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
