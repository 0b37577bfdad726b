/*
 * Closes an HTTP connection that was used for sending, and turns a failed status into an exception
 * carrying the response body. The status is checked first. For any status of 300 or more, the body
 * is read from the response or error stream and an HttpStatusException is thrown. The finally
 * block always disconnects and closes the request output stream, whether the status check passes,
 * the body read fails or the exception is thrown.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class ErrorResponseConnection extends HttpRequester.HttpConnection {

  public ErrorResponseConnection(final HttpURLConnection connection, final OutputStream output) {
    super(connection, null, output);
  }

  @Override
  public final void close() throws IOException {
    try {
      final int status = connection.getResponseCode();
      // Redirects count as failures too, so a 302 throws just like a 500.
      if (status >= 300) {
        String responseBody;
        InputStream errorStream = null;
        try {
          errorStream = HttpRequester.getResponseStream(connection);
          BufferedReader reader = StreamReaders.utf8Reader(errorStream);
          StringBuilder body = new StringBuilder();
          String line;
          // Lines are joined without separators, so a two-line body "a" and "b" becomes "ab".
          while ((line = reader.readLine()) != null) {
            body.append(line);
          }
          responseBody = body.toString();
        } catch (IOException e) {
          // A failed read still leads to the status exception, with this text in place of the
          // body.
          responseBody = "Could not read response body for rejected message: " + e.toString();
        } finally {
          if (errorStream != null) try { errorStream.close(); } catch (IOException ignored) {}
        }
        throw new HttpRequester.HttpStatusException(status, connection.getResponseMessage(), responseBody);
      }
    } finally {
      connection.disconnect();
      if (output != null) try { output.close(); } catch (IOException e) { /* ignored */ }
    }
  }
}
