/*
 * Stand-in for Google Play services' sign-in client builder under the short name that
 * app.auth.SignInConstants (a copy of the sign-in API constants) creates; sign-in is an outside
 * service, so this builder builds no client (Play services' base class refuses).
 */
package j6;

import app.auth.NoOptions;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.signin.internal.SignInClientImpl;

public final class b_2 extends Api.AbstractClientBuilder<SignInClientImpl, NoOptions> {
}
