// Stand-in for CameraX's ProcessingImageReader: where a multi-stage capture's images are gathered.
package app.driver2;

import capture.StageBundle;
import futureadapter.CallbackFutures;

public final class ProcessingReader {
    public final Object lock = new Object();
    public CallbackFutures.Completer closeCompleter;
    public String tagBundleKey;
    public StageBundle captureBundle;

    public void setCaptureBundle(StageBundle captureBundle) {
        this.captureBundle = captureBundle;
        this.tagBundleKey = Integer.toString(captureBundle.hashCode());
    }
}
