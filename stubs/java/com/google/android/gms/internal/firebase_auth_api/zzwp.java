/* Stand-in for a Firebase Auth response type (not served; sign-in isn't rebuilt) that versioning.ResultHolder passes on. */
package com.google.android.gms.internal.firebase_auth_api;

public class zzwp {
}
