/*
 * Marker type: an Api.Client subtype that adds no members.
 */
package app.auth;

import com.google.android.gms.common.api.Api;

public interface SignInApiOptions extends Api.Client {
}
