/*
 * Holds final references to the registration help screen's phone and e-mail texts, the maps row
 * container and the close text, together with the root layout. mapsContainer is typed as a general
 * ViewGroup, so callers can add or find children in it but get no narrower layout type.
 */
package app.binding;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of activity_registration_help: the support phone and e-mail, the office map row and the
 * close button.
 */
public final class HelpInfoBinding {

    public final LinearLayout root;
    public final TextView phoneView;
    public final TextView emailView;
    public final ViewGroup mapsContainer;
    public final TextView closeButton;

    public HelpInfoBinding(LinearLayout root, TextView phoneView, TextView emailView, ViewGroup mapsContainer,
            TextView closeButton) {
        this.root = root;
        this.phoneView = phoneView;
        this.emailView = emailView;
        this.mapsContainer = mapsContainer;
        this.closeButton = closeButton;
    }
}
