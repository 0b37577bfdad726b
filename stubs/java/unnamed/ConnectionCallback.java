/* Part of the fraud-check SDK stand-in (the SDK copy in unnamed/ lacks it): set-up of a connection before it is opened. */
package unnamed;

import java.net.HttpURLConnection;

public interface ConnectionCallback {
    void applyTimeout(HttpURLConnection connection);
}
