// Stand-in for MPAndroidChart's ChartAnimator, under the name the app uses: how much of the lines
// is drawn (phaseX, 0 to 1), which an ObjectAnimator drives by name.
package chartanimation;

import android.animation.ValueAnimator;

public class PhaseAnimator {
    public float phaseX = 1f;
    public final ValueAnimator.AnimatorUpdateListener updateListener;

    public PhaseAnimator(ValueAnimator.AnimatorUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setPhaseX(float phaseX) {
        this.phaseX = phaseX;
    }
}
