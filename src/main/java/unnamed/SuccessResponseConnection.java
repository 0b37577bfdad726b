/*
 * Closes a connection whose status is not checked: it disconnects, then closes the response stream
 * if present and ignores any failure to close it, unlike ErrorResponseConnection, which throws on
 * bad statuses.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class SuccessResponseConnection extends HttpRequester.HttpConnection {

  public SuccessResponseConnection(final HttpURLConnection connection, final InputStream input) {
    super(connection, input, null);
  }

  @Override
  public final void close() throws IOException {
    connection.disconnect();
    if (input != null) try {
      input.close();
    } catch (IOException ignored) {
    }
  }
}
