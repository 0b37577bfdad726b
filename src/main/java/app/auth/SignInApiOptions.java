package app.auth;

/**
 * Declares no members of its own. It only narrows the options type it extends.
 */
public interface SignInApiOptions extends i5.a_2.f_2 {
}
