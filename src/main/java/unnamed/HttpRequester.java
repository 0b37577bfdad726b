/*
 * Opens HTTP connections through a connection factory and wraps them in closeable holders.
 * openConnection sets the headers and an optional timeout, then reads the response stream, which
 * sends the request. It returns a holder whose close disconnects. HttpConnection is the shared
 * base holding the connection and its streams, and HttpStatusException carries a failed status and
 * its body.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;

public final class HttpRequester {

  public final ConnectionFactory connector;

  public HttpRequester(final ConnectionFactory connector) {
    super();
    this.connector = connector;
  }

  /**
   * Headers and the timeout must be set before getResponseStream, because reading the stream sends
   * the request.
   */
  public final HttpConnection openConnection(final String url,
                                             final Map<String, String> additionalHeaders,
                                             final ConnectionCallback connectionInit) throws IOException {
    final HttpURLConnection connection = connector.open(url);
    // These steps must run in this order: after getResponseStream sends the request, headers and
    // timeouts can no longer be changed.
    ConnectionFactory.setHeaders(connection, additionalHeaders);
    if (connectionInit != null) connectionInit.applyTimeout(connection);
    // For an error status the wrapped stream is the error stream, which may be null; no status
    // check is made here.
    return new SuccessResponseConnection(connection, getResponseStream(connection));
  }

  public static InputStream getResponseStream(final HttpURLConnection connection) {
    try {
      // HttpURLConnection throws IOException from getInputStream for error statuses, so the error
      // stream is returned instead, and may be null.
      return connection.getInputStream();
    } catch (final IOException e) {
      return connection.getErrorStream();
    }
  }

  public static abstract class HttpConnection implements Closeable {

    public final HttpURLConnection connection;
    public final InputStream input;
    public final OutputStream output;

    public HttpConnection(final HttpURLConnection connection, final InputStream input, final OutputStream output) {
      // Only the connection is required; input and output may each be null, and subclasses check
      // them before closing.
      if (connection == null) throw new IllegalArgumentException("connection == null");
      this.connection = connection;
      this.input = input;
      this.output = output;
    }
  }

  public static final class HttpStatusException extends IOException {

    public final int statusCode;
    public final String responseBody;

    public HttpStatusException(final int statusCode, final String statusMessage, final String responseBody) {
      // For example, status 404 with message Not Found and body x gives the message "HTTP 404: Not
      // Found. Response: x".
      super("HTTP " + statusCode + ": " + statusMessage + ". Response: " + responseBody);
      this.statusCode = statusCode;
      this.responseBody = responseBody;
    }

  }
}
