/*
 * Asks the verify screen's view model to request an SMS code for the current phone number, with
 * true and false as the last two arguments.
 */
package app.ui.listeners2;

import android.view.View;

import base.BaseVerifyFragment;

public final class SkipClickListener implements View.OnClickListener {
    public final BaseVerifyFragment fragment;

    @Override
    public final void onClick(View view) {
        BaseVerifyFragment holder = this.fragment;
        BaseLoginViewModel viewModel = holder.getViewModel();
        String text = viewModel.getCurrentPhoneNumber();
        // A null or empty number sends nothing. This differs from SubmitClickListener only in the
        // final false argument.
        if (text != null && (text.length() > 0 ? 1 : 0) != 0) {
            viewModel.requestSmsCode(text, true, false);
        }
    }

    public SkipClickListener(BaseVerifyFragment fragment) {
        this.fragment = fragment;
    }
}
