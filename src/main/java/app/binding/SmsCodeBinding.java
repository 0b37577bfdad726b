package app.binding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.EntryFieldErrorView;
import com.cybedex.common.view.SmsCodeEditText;

/**
 * Binding for SMS verification layouts.
 */
public final class SmsCodeBinding {

  public final Button firstButton;
  public final EntryFieldErrorView errorView;
  public final SmsCodeEditText codeInput;
  public final Button secondButton;

  public SmsCodeBinding(ConstraintLayout rootView, Button bottomPhoneLink, EntryFieldErrorView codeErrorView,
      SmsCodeEditText codeInput, Button bottomResendButton) {
    // firstButton holds bottomPhoneLink and secondButton holds bottomResendButton. Keep this
    // mapping if the parameters are reordered.
    this.firstButton = bottomPhoneLink;
    this.errorView = codeErrorView;
    this.codeInput = codeInput;
    this.secondButton = bottomResendButton;
  }
}
