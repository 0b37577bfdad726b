/*
 * Asks the verify screen's view model to request an SMS code for the current phone number, passing
 * true for both of the last two arguments.
 */
package app.ui.listeners2;

import android.view.View;

import base.BaseVerifyFragment;

public final class SubmitClickListener implements View.OnClickListener {
    public final BaseVerifyFragment fragment;

    @Override
    public final void onClick(View view) {
        BaseVerifyFragment holder = this.fragment;
        BaseLoginViewModel viewModel = holder.getViewModel();
        String text = viewModel.getCurrentPhoneNumber();
        // A null or empty number sends nothing. getViewModel's result is used without a null
        // check, so it must be non-null when clicked.
        if (text != null && (text.length() > 0 ? 1 : 0) != 0) {
            viewModel.requestSmsCode(text, true, true);
        }
    }

    public SubmitClickListener(BaseVerifyFragment fragment) {
        this.fragment = fragment;
    }
}
