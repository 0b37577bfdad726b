// Stand-in for CameraX's SurfaceRequest: TransformationSpec is its TransformationInfo.
package app.driver2;

import android.graphics.Rect;

public final class SurfaceRequestData {
    public abstract static class TransformationSpec {
        public abstract Rect getCropRect();

        public abstract int getRotationDegrees();

        public abstract int getTargetRotation();
    }
}
