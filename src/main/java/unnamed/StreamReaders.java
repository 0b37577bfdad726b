/*
 * Wraps an input stream in a buffered reader that decodes UTF-8, independent of the platform
 * default charset.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class StreamReaders
{

    /**
     * The caller owns the returned reader, and closing it also closes the wrapped stream.
     */
    @NonNull
    public static BufferedReader utf8Reader(@NonNull InputStream is)
    {
        return new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
    }
}
