/*
 * A photo slot that picks one of several capture layouts, shows a placeholder or a loaded photo,
 * and opens the camera screen when its add-photo button is tapped. Attributes give the requested
 * size, a no-crop flag, a placeholder, a capture type and an optional layout override.
 * startCapture builds a CaptureRequest with this view as listener, registers it on the hosting
 * BaseActivity and launches CameraCaptureActivity with the same settings as extras.
 * onCaptureResult then shows the bitmap, marks a photo as captured and forwards the result to the
 * Callback. Missing-document indicators are hidden while a remote photo loads and shown again if
 * loading fails.
 */
package com.cybedex.common.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.screens.MapViewModel;

import com.cybedex.common.MyleApplication;
import com.cybedex.common.ui.base.BaseActivity;
import com.cybedex.common.ui.camera.CameraCaptureActivity;
import com.cybedex.driver2.R;

import app.session.CaptureRequest;

import app.ui.views.PhotoCaptureTouchListener;

import androidx.core.content.ContextCompat;

public class PhotoCaptureView extends ConstraintLayout implements CaptureRequest.CaptureListener, View.OnClickListener {
    /**
     * Capture type used when the attribute is unset; 0 matches no branch below, so it selects the
     * ID card layout.
     */
    public static final int DEFAULT_VALUE = 0;

    public Callback callback;
    public View addPhotoButton;
    public Drawable placeholder;
    public ImageView infoTriangle;
    /**
     * Boxed so that null means no layout override was given in the attributes.
     */
    public Integer layoutRes;
    public ImageView noDocumentsIcon;
    public RoundedImageView photoContainer;
    public ScrollView scrollView;
    public CustomTypefaceTextView missingDocumentTitle;

    /**
     * 1 selfie, 2 document, 3 selfie for account editing, 4 document update; any other value uses
     * the ID card layout.
     */
    public int captureType;

    /**
     * Requested photo size; without attributes both stay 0, otherwise they default to 800 wide by
     * 500 high.
     */
    public int reqHeight;
    public int reqWidth;
    /**
     * Only set through setShape, so it is 0 unless a caller sets it before capture.
     */
    public int shape;
    public boolean hasCapturedPhoto;
    public boolean noCrop;
    public boolean useFrontCamera;

    public PhotoCaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, com.cybedex.R.styleable.PhotoCaptureView);

            reqWidth = styledAttrs.getInt(5, 800);
            reqHeight = styledAttrs.getInt(4, 500);
            placeholder = null;

            if (styledAttrs.hasValue(0)) {
                int resId = styledAttrs.getResourceId(0, 0);
                placeholder = ContextCompat.getDrawable(getContext(), resId);
            }

            captureType = styledAttrs.getInt(3, DEFAULT_VALUE);
            noCrop = styledAttrs.getBoolean(2, false);

            if (styledAttrs.hasValue(1)) {
                // When given, this override is used as is and the capture type below does not
                // change the layout.
                layoutRes = styledAttrs.getResourceId(1, R.layout.view_id_card_capture);
            }

            styledAttrs.recycle();
        }

        if (layoutRes == null) {
            layoutRes = R.layout.view_id_card_capture;

            // For example, captureType 2 selects view_document_capture.
            if (captureType == 1) {
                layoutRes = R.layout.view_selfie_capture;
            } else if (captureType == 2) {
                layoutRes = R.layout.view_document_capture;
            } else if (captureType == 3) {
                layoutRes = R.layout.view_selfie_capture_edit_account;
            } else if (captureType == 4) {
                layoutRes = R.layout.view_document_update_photo;
            }
        }

        inflate(getContext(), layoutRes, this);

        addPhotoButton = findViewById(R.id.add_photo_button);
        ImageView backgroundCard = (ImageView) findViewById(R.id.background_card);
        photoContainer = (RoundedImageView) findViewById(R.id.photo_container);
        // These three views can be absent from a layout, so they are only touched through
        // setMissingDocumentsVisibility, which checks all of them.
        noDocumentsIcon = (ImageView) findViewById(R.id.no_documents_iv);
        infoTriangle = (ImageView) findViewById(R.id.info_triangle);
        missingDocumentTitle = (CustomTypefaceTextView) findViewById(R.id.missing_document_photo_title);

        addPhotoButton.setOnClickListener(this);

        if (placeholder != null && backgroundCard != null) {
            backgroundCard.setImageDrawable(placeholder);
        }

        // Types 1 and 3 use the front camera; type 2 hides the add-photo button, so capture cannot
        // be started by tapping it.
        if (captureType == 1) {
            CustomTypefaceTextView subtitle = (CustomTypefaceTextView) findViewById(R.id.subtitle);
            CustomTypefaceTextView message = (CustomTypefaceTextView) findViewById(R.id.message);
            setUseFrontCamera(true);
        } else if (captureType == 2) {
            addPhotoButton.setVisibility(View.GONE);
        } else if (captureType == 3) {
            setUseFrontCamera(true);
        }

        photoContainer.setOnTouchListener(new PhotoCaptureTouchListener(this));
        // The container starts disabled even though its touch listener is attached.
        photoContainer.setEnabled(false);
    }

    /**
     * Walks the chain of wrapped contexts until it reaches a BaseActivity; it returns null if
     * there is none.
     */
    private BaseActivity getActivity() {
        Context context = getContext();

        while (context instanceof ContextWrapper) {
            if (context instanceof BaseActivity) {
                return (BaseActivity) context;
            }

            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    /**
     * Does nothing unless all three indicator views exist; INVISIBLE keeps their space in the
     * layout.
     */
    private void setMissingDocumentsVisibility(boolean visible) {
        if (noDocumentsIcon != null && infoTriangle != null && missingDocumentTitle != null) {
            noDocumentsIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            infoTriangle.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            missingDocumentTitle.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Without a BaseActivity the request is built but nothing is launched.
     */
    public final void startCapture() {
        BaseActivity activity = getActivity();

        CaptureRequest request = new CaptureRequest(activity, reqWidth, reqHeight, shape, noCrop);
        request.useFrontCamera = useFrontCamera;
        request.listener = this;

        if (null != activity) {
            String[] permissions = CameraCaptureActivity.CAMERA_PERMISSIONS;

            Intent intent = new Intent(activity, CameraCaptureActivity.class);
            // The same path, the app's files directory plus "/temp.jpg", is stored on the request
            // and passed as an extra, so each capture reuses one file.
            intent.putExtra("image_capture_path", request.imagePath = MyleApplication.instance.getFilesDir() + "/temp.jpg");
            intent.putExtra("image_req_height", reqHeight);
            intent.putExtra("image_req_width", reqWidth);
            intent.putExtra("image_req_shape", shape);
            intent.putExtra("image_no_crop", noCrop);

            if (request.useFrontCamera) {
                // The camera direction extra is added only for the front camera and is left out
                // otherwise.
                intent.putExtra("camera_direction", 1);
            }

            // The request is registered before launch so the activity can deliver the result to
            // this view.
            activity.resultListeners.add(request);
            intent.putExtra("requestCode", 0);
            // A camera that answers without data (cancelled) is request 0 too, so its request ends.
            activity.requestCode = 0;

            activity.activityResultLauncher.launch(intent, null);
        }
    }

    /**
     * A null or empty URL is ignored and leaves the indicators as they are; otherwise they are
     * hidden now and shown again only if the load fails.
     */
    public void loadPhotoUrl(String photoUrl) {
        if (!TextUtils.isEmpty(photoUrl)) {
            setMissingDocumentsVisibility(false);
            photoContainer.setImageLoadedCallback(new RoundedImageView.ImageLoadedCallback() {
                @Override
                public void onImageLoadFailed() {
                    setMissingDocumentsVisibility(true);
                }
            });
            photoContainer.loadImage(photoUrl);
        }
    }

    @Override
    public void onCaptureResult(CaptureRequest.CaptureResult result) {
        setPhoto(result.bitmap);
        setHasCapturedPhoto(true);
        if (callback != null) {
            callback.onCaptureResult(result);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == addPhotoButton) {
            startCapture();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setCaptureEnabled(boolean enabled) {
        if (null != addPhotoButton) {
            addPhotoButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setHasCapturedPhoto(boolean hasCapturedPhoto) {
        if (hasCapturedPhoto != this.hasCapturedPhoto) {
            this.hasCapturedPhoto = hasCapturedPhoto;
        }
    }

    public void setPhoto(Bitmap bitmap) {
        photoContainer.setImageBitmap(bitmap);
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public void setUseFrontCamera(boolean useFrontCamera) {
        this.useFrontCamera = useFrontCamera;
    }

    public void setViewModel(MapViewModel viewModel) {
        if (null != photoContainer) {
            photoContainer.setViewModel(viewModel);
        }
    }

    /**
     * Lets code outside this class switch the indicators, since the method it calls is private.
     */
    public static void applyMissingDocumentsVisibility(PhotoCaptureView view, boolean visible) {
        view.setMissingDocumentsVisibility(visible);
    }

    public interface Callback {
        public void onCaptureResult(CaptureRequest.CaptureResult result);
    }
}
