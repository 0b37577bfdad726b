/*
 * Stand-in for a Firebase Auth credential class (Firebase Auth isn't served; sign-in isn't
 * rebuilt): only the constructor that auth.AuthCredentialCreator, a copy of its parcel creator,
 * calls. It keeps nothing.
 */
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.zzxe;

public class zze {
    public zze(String s1, String s2, String s3, zzxe p4, String s5, String s6, String s7) {
    }
}
