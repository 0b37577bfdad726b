/*
 * Holds final references to the signature sheet's views: the drag handle, the top bar and the top
 * and bottom layouts, the close button, the illustration, the title, subtitle and message texts,
 * the signature pad and the reset, skip and action controls. Every constructor argument is kept,
 * with rootView stored as root, and none is checked for null.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.cybedex.common.view.BottomSheetHandleView;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.github.gcacace.signaturepad.views.SignaturePad;

/**
 * Views of the signature sheet (bottom_sheet_dialog_signature).
 */
public final class SignatureBinding {

  public final LinearLayout root;
  public final AppCompatButton actionButton;
  public final LinearLayout bottomLayout;
  public final BottomSheetHandleView handleView;
  public final ImageButton closeButton;
  public final CustomTypefaceTextView message;
  /**
   * resetButton and skipButton are text views, not buttons, so callers give them click handlers as
   * they would any view.
   */
  public final CustomTypefaceTextView resetButton;
  /**
   * signaturePad is the drawing view from the signature pad library; callers clear it or read its
   * strokes through this reference.
   */
  public final SignaturePad signaturePad;
  public final ImageView illustration;
  public final CustomTypefaceTextView skipButton;
  public final CustomTypefaceTextView subtitle;
  public final CustomTypefaceTextView title;
  public final RelativeLayout topBarLayout;
  public final LinearLayout topLayout;

  public SignatureBinding(LinearLayout rootView, AppCompatButton actionButton,
      LinearLayout bottomLayout, BottomSheetHandleView handleView, ImageButton closeButton,
      CustomTypefaceTextView message, CustomTypefaceTextView resetButton,
      SignaturePad signaturePad, ImageView illustration, CustomTypefaceTextView skipButton,
      CustomTypefaceTextView subtitle, CustomTypefaceTextView title, RelativeLayout topBarLayout,
      LinearLayout topLayout) {
    this.root = rootView;
    this.actionButton = actionButton;
    this.bottomLayout = bottomLayout;
    this.handleView = handleView;
    this.closeButton = closeButton;
    this.message = message;
    this.resetButton = resetButton;
    this.signaturePad = signaturePad;
    this.illustration = illustration;
    this.skipButton = skipButton;
    this.subtitle = subtitle;
    this.title = title;
    this.topBarLayout = topBarLayout;
    this.topLayout = topLayout;
  }
}
