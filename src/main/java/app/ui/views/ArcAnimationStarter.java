/*
 * Restarts a view's arc progress animation. It replaces the view's timer task with a new
 * ArcAnimationTask and runs that task at once on a new Timer.
 */
package app.ui.views;

import com.cybedex.common.view.UsersRegisteredArcProgressView;

import java.util.Timer;

public class ArcAnimationStarter implements Runnable
{
    public final UsersRegisteredArcProgressView progressView;
    public final int maxProgress;
    public final int value;

    public ArcAnimationStarter(final UsersRegisteredArcProgressView progressView,
                               final int maxProgress, final int value)
    {
        this.progressView = progressView;
        this.maxProgress = maxProgress;
        this.value = value;
    }


    @Override
    public void run()
    {
        // An earlier animation may still be looping. Cancelling keeps it from starting if it has
        // not begun, and replacing timerTask makes a running loop stop at its next step.
        if (progressView.timerTask != null)
        {
            progressView.timerTask.cancel();
            progressView.timerTask = null;
        }

        progressView.timer = new Timer();
        progressView.timerTask = new ArcAnimationTask(progressView, maxProgress, value);
        // A delay of 0 runs the task immediately on the Timer's own background thread.
        progressView.timer.schedule(progressView.timerTask, 0);
    }
}
