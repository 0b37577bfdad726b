/*
 * Runnable wrapper that lets an executor run RequestDispatcher.executeRequest for one request with
 * its dispatcher.
 */
package unnamed;

public final class RequestTask implements Runnable {
    public final RequestDispatcher dispatcher;
    public final NetworkRequest request;

    public RequestTask(RequestDispatcher dispatcher, NetworkRequest request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public final void run() {
        RequestDispatcher.executeRequest(this.dispatcher, this.request);
    }
}
