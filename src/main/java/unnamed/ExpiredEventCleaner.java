/*
 * Runnable that walks a buffer iterator and removes each event the buffer reports as expired. It
 * touches at most the number of events present when the task was created, so entries added
 * afterward are not examined.
 */
package unnamed;

import com.forter.mobile.fortersdk.interfaces.IForterEvent;

import java.util.Iterator;

public final class ExpiredEventCleaner implements Runnable {
    public final EventBuffer eventBuffer;

    public final int initialEventBufferSize;
    public final long startTime;
    public final Iterator<IForterEvent> iterator;

    public ExpiredEventCleaner(EventBuffer eventBuffer,
                               Iterator<IForterEvent> iterator,
                               int initialEventBufferSize,
                               long startTime) {
        this.eventBuffer = eventBuffer;
        this.iterator = iterator;
        this.initialEventBufferSize = initialEventBufferSize;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        int currentIteration = 1;
        // With an initial size of 3, currentIteration runs 1, 2, 3, so at most three events are
        // visited even if more were queued.
        while (iterator.hasNext() && currentIteration <= initialEventBufferSize) {
            currentIteration++;
            IForterEvent event = iterator.next();
            if (eventBuffer.isExpired(event)) {
                iterator.remove();
            }
        }

        Long.toString(System.currentTimeMillis() - startTime);
    }
}
