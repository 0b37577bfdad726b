/*
 * Exposes the sign-in client builder, typed to SignInClientImpl with NoOptions, as a shared
 * constant; class loading also builds profile and email Scope objects that nothing keeps.
 */
package app.auth;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.signin.internal.SignInClientImpl;

public final class SignInConstants {
    public static final Api.AbstractClientBuilder<SignInClientImpl, NoOptions> API = new j6.b_2();

    static {
        new Scope("profile");
        new Scope("email");
    }
}
