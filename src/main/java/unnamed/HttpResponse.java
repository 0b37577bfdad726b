/*
 * Holds an HTTP status code and response text, either passed in directly or read from a connection
 * wrapper.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;

public final class HttpResponse {
	public int statusCode;
	public String body;

	public HttpResponse(int statusCode, String body) {
		this.statusCode = statusCode;
		this.body = body;
	}

	public HttpResponse(HttpRequester.HttpConnection connection) {
		InputStream in = null;
		try {
			int statusCode = connection.connection.getResponseCode();
			this.statusCode = statusCode;

			BufferedReader reader;
			// A stream already held by the wrapper is read as is; otherwise the response stream is
			// fetched here, and only that stream is closed in finally.
			if (connection.input != null) {
				reader = StreamReaders.utf8Reader(connection.input);
			} else {
				in = HttpRequester.getResponseStream(connection.connection);
				reader = StreamReaders.utf8Reader(in);
			}

			StringBuilder documentBuilder = new StringBuilder();

			String line;
			while ((line = reader.readLine()) != null) {
				// readLine strips line terminators, so lines are joined with no separator between
				// them.
				documentBuilder.append(line);
			}

			this.body = documentBuilder.toString();
		} catch (IOException exception) {
			// Any read failure gives status -1 and an explanatory body instead of throwing.
			this.statusCode = -1;
			this.body = "Could not read response body for rejected message: " + exception.toString();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
