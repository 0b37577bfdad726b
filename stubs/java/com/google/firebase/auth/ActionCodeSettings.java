/*
 * Stand-in for Firebase Auth's action-code settings (Firebase Auth isn't served; sign-in isn't
 * rebuilt): only the constructor that auth.ActionCodeSettingsCreator, a copy of its parcel
 * creator, calls. It keeps nothing.
 */
package com.google.firebase.auth;

public class ActionCodeSettings {
    public ActionCodeSettings(String s1, String s2, String s3, String s4, boolean b5, String s6,
                              boolean b7, String s8, int i9, String s10) {
    }
}
