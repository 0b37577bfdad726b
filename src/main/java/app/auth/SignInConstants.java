package app.auth;

import com.google.android.gms.common.api.Scope;

public final class SignInConstants {
    /**
     * Created once when the class loads and shared by every reader of API.
     */
    public static final i5.a_2.a_3<k6.a_2, NoOptions> API = new j6.b_2();

    static {
        new Scope("profile");
        new Scope("email");
    }
}
