/*
 * Gives the terms dialog a reference to the object that showed it, held in a final field.
 */
package listeners;

import app.signature.TermsConfirmDialog;

/**
 * The terms dialog's listener: it names the screen that showed the dialog, which the dialog reads
 * when the driver confirms.
 */
public class ConfirmListener implements TermsConfirmDialog.Listener {
    public final Object owner;

    public ConfirmListener(Object owner) {
        this.owner = owner;
    }
}
