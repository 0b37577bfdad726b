/* Stand-in for the fraud-check SDK's account id kinds (not served); the SDK copy only prints them. */
package com.forter.mobile.fortersdk.models;

public enum ForterAccountIDType {
    MERCHANT_ACCOUNT_ID
}
