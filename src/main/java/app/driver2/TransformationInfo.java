/*
 * Immutable value holding a crop rectangle, a rotation in degrees and a target rotation for a
 * surface transformation, with value equality against any TransformationSpec.
 */
package app.driver2;

import android.graphics.Rect;

import java.util.Objects;

public final class TransformationInfo extends SurfaceRequestData.TransformationSpec {
    public final Rect cropRect;
    public final int rotationDegrees;
    public final int targetRotation;

    public TransformationInfo(Rect cropRect, int rotationDegrees, int targetRotation) {
        // A null crop rectangle is rejected with a NullPointerException here, so equals and
        // hashCode can dereference it without checks.
        Objects.requireNonNull(cropRect, "Null cropRect");
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.targetRotation = targetRotation;
    }

    @Override // SurfaceRequestData.TransformationSpec
    public Rect getCropRect() {
        return this.cropRect;
    }

    @Override // SurfaceRequestData.TransformationSpec
    public int getRotationDegrees() {
        return this.rotationDegrees;
    }

    @Override // SurfaceRequestData.TransformationSpec
    public int getTargetRotation() {
        return this.targetRotation;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Comparison uses the getters, so an instance equals any other TransformationSpec
        // implementation holding the same three values.
        if (!(obj instanceof SurfaceRequestData.TransformationSpec)) {
            return false;
        }
        SurfaceRequestData.TransformationSpec other = (SurfaceRequestData.TransformationSpec) obj;
        return this.cropRect.equals(other.getCropRect()) && this.rotationDegrees == other.getRotationDegrees() && this.targetRotation == other.getTargetRotation();
    }

    @Override
    public int hashCode() {
        // Fields are folded in order with xor and multiplication, and int overflow wraps silently;
        // equal values always give equal hashes.
        return ((((this.cropRect.hashCode() ^ 1000003) * 1000003) ^ this.rotationDegrees) * 1000003) ^ this.targetRotation;
    }

    @Override
    public String toString() {
        return "TransformationInfo{cropRect=" + this.cropRect + ", rotationDegrees=" + this.rotationDegrees + ", targetRotation=" + this.targetRotation + "}";
    }
}
