package app.ui.views;

import com.cybedex.common.view.UsersRegisteredArcProgressView;

import java.util.TimerTask;

/**
 * Runs on a Timer thread. It only writes the view's counters and posts updateRunnable to the
 * view's handler, which runs it on that handler's thread.
 */
public class ArcAnimationTask extends TimerTask
{
    public final UsersRegisteredArcProgressView progressView;
    public final int maxProgress;
    public final int value;


    public ArcAnimationTask(UsersRegisteredArcProgressView progressView,
                            int maxProgress, int value)
    {
        this.progressView = progressView;
        this.maxProgress = maxProgress;
        this.value = value;
    }


    /*
     * Steps the progress from 0 to maxProgress, posting each step to the view's handler
     */
    @Override
    public void run()
    {
        int i = 0;

        // Inclusive bound: maxProgress 100 gives 101 steps, about 1.5 s at 15 ms each. A negative
        // maxProgress posts nothing. A restart puts a new task in the view, which ends this loop.
        while ((i <= maxProgress) && progressView.timerTask == this)
        {
            progressView.currentCount = i;
            progressView.totalCount = value;
            progressView.handler.post(progressView.updateRunnable);

            try
            {
                // Sets the pace of the animation. An interrupt only cuts this pause short, and the
                // loop goes on to the next step.
                Thread.sleep(15);
            } catch (InterruptedException e)
            {
                e.toString();
            }

            i++;
        }
    }
}
