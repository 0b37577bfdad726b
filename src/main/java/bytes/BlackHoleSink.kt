/*
 * An okio Sink that discards everything written to it and never times out.
 */
package bytes

import java.io.EOFException
import okio.Buffer
import okio.Sink
import okio.Timeout

class BlackHoleSink : Sink {
    override fun timeout(): Timeout = Timeout.NONE

    @Throws(EOFException::class)
    override fun write(source: Buffer, byteCount: Long) {
        // Skipping consumes byteCount bytes from source, and throws EOFException if the buffer
        // holds fewer.
        source.skip(byteCount)
    }

    override fun flush() {}

    override fun close() {}
}
