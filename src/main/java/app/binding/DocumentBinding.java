/*
 * Keeps the views of the document screen: the document's name and expiry texts, the photo capture
 * view that shows the document image, and the button for replacing that image. The screen reaches
 * everything it changes through these four fields.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.PhotoCaptureView;

/**
 * Binding for the document screen (fragment_settings_view_document).
 */
public final class DocumentBinding {

  public final CustomTypefaceTextView documentExpiration;
  public final CustomTypefaceTextView documentName;
  public final PhotoCaptureView photoCaptureView;
  /**
   * The only button kept; a new image is started from here or from the capture view.
   */
  public final AppCompatButton updateImageButton;

  public DocumentBinding(ConstraintLayout rootView, CustomTypefaceTextView documentExpiration,
      CustomTypefaceTextView documentName, RelativeLayout expirationContainer, RelativeLayout nameContainer,
      PhotoCaptureView photoCaptureView, AppCompatButton updateImageButton) {
    // rootView and the two containers are not stored.
    this.documentExpiration = documentExpiration;
    this.documentName = documentName;
    this.photoCaptureView = photoCaptureView;
    this.updateImageButton = updateImageButton;
  }
}
