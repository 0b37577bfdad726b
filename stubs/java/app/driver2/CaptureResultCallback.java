// Stand-in for ImageCapture's callback on its submitted capture requests: a failure fails the
// picture; on success the picture itself arrives through the image reader.
package app.driver2;

import com.google.common.util.concurrent.FutureCallback;

import futureadapter.CallbackFutures;

public final class CaptureResultCallback implements FutureCallback<Object> {
    public final ImageCaptureUseCase imageCapture;
    public final CallbackFutures.Completer completer;

    public CaptureResultCallback(ImageCaptureUseCase imageCapture, CallbackFutures.Completer completer) {
        this.imageCapture = imageCapture;
        this.completer = completer;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable failure) {
        imageCapture.lockedMode.set(null);
        completer.setException(failure);
    }
}
