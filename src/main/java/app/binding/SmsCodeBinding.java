/*
 * Holds four views of the SMS code entry: the call and resend buttons, the error view and the code
 * field; the root layout passed first is not stored.
 */
package app.binding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.EntryFieldErrorView;
import com.cybedex.common.view.SmsCodeEditText;

/**
 * Views of view_sms_code, the SMS code entry.
 */
public final class SmsCodeBinding {

  public final Button callMeWithCodeButton;
  public final EntryFieldErrorView errorView;
  public final SmsCodeEditText pinEntry;
  public final Button resendCode;

  /**
   * The two Button parameters share a type, so swapping them at the call site would compile yet
   * put each button in the other's field.
   */
  public SmsCodeBinding(ConstraintLayout rootView, Button callMeWithCodeButton, EntryFieldErrorView errorView,
      SmsCodeEditText pinEntry, Button resendCode) {
    this.callMeWithCodeButton = callMeWithCodeButton;
    this.errorView = errorView;
    this.pinEntry = pinEntry;
    this.resendCode = resendCode;
  }
}
