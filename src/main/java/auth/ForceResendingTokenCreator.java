package auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.PhoneAuthProvider;

/**
 * Creates the resend token without reading any data from the parcel.
 */
public final class ForceResendingTokenCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = m5.a_2.w(parcel);
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Every header goes through the same call that other creators use for unknown ids, so
            // no field affects the token.
            m5.a_2.v(parcel, header);
        }
        m5.a_2.j(parcel, end);
        return new PhoneAuthProvider.ForceResendingToken();
    }

    @Override
    public final Object[] newArray(int size) {
        return new PhoneAuthProvider.ForceResendingToken[size];
    }
}
