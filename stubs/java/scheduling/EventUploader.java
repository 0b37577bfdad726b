/* Stand-in for Google Datatransport's uploader, whose event store app.driver2.DelegatingCallback cleans up. */
package scheduling;

public final class EventUploader {
    public final EventStore eventStore;

    public EventUploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }

    /** Where events wait to be uploaded. */
    public interface EventStore {
        void cleanUp();
    }
}
