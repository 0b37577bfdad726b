/* Stand-in for the fraud-check SDK's track event kinds (not served). */
package com.forter.mobile.fortersdk.models;

public enum TrackType {
    ACCOUNT_ID_ADDED
}
