/*
 * On a click, replaces any dialog held in the terms fragment's listModel with a new
 * TermsConfirmDialog. It attaches a ConfirmListener for the fragment and shows the dialog.
 */
package settings;

import android.view.View;

import app.signature.TermsConfirmDialog;

import listeners.ConfirmListener;

import kotlin.jvm.internal.Intrinsics;

public final class ShowDialogClickListener implements View.OnClickListener {

    public final TermsFragment owner;

    @Override
    public final void onClick(final View view) {

        final TermsFragment termsFragment = this.owner;
        Intrinsics.checkNotNullParameter(termsFragment, "this$0");
        final androidx.appcompat.app.AppCompatDialog currentDialog = termsFragment.listModel;
        // Closing the previous dialog first means this listener keeps at most one open, because
        // the field holds only the newest dialog.
        if (currentDialog != null) {
            ((androidx.appcompat.app.AppCompatDialog) currentDialog).dismiss();
        }
        // requireContext throws if the fragment is not attached.
        final androidx.appcompat.app.AppCompatDialog termsConfirmDialog = new TermsConfirmDialog(termsFragment.requireContext());
        termsFragment.listModel = (TermsConfirmDialog) termsConfirmDialog;
        ((TermsConfirmDialog)termsConfirmDialog).listener = new ConfirmListener(termsFragment);
        ((TermsConfirmDialog)termsConfirmDialog).show();
    }

    public ShowDialogClickListener(TermsFragment owner) {
        this.owner = owner;
    }
}
