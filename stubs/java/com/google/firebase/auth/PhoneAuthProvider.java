/*
 * Stand-in for Firebase Auth's phone provider (Firebase Auth isn't served; sign-in isn't rebuilt):
 * only the resend token that auth.ForceResendingTokenCreator, a copy of its parcel creator, makes.
 */
package com.google.firebase.auth;

public class PhoneAuthProvider {
    public static class ForceResendingToken {
    }
}
