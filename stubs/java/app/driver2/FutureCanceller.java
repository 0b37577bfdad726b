// Stand-in for ImageCapture's cancellation listener: cancels the capture's future.
package app.driver2;

import java.util.concurrent.Future;

public final class FutureCanceller implements Runnable {
    public final Future<?> future;

    public FutureCanceller(Future<?> future) {
        this.future = future;
    }

    @Override
    public void run() {
        future.cancel(true);
    }
}
