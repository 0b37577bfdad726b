package bytes

import java.io.EOFException
import okio.Buffer as ByteBuffer
import okio.Sink as ByteSink
import okio.Timeout as TimeoutPolicy

class BlackHoleSink : ByteSink {
    override fun timeout(): TimeoutPolicy = TimeoutPolicy.NONE

    @Throws(EOFException::class)
    override fun write(source: ByteBuffer, byteCount: Long) {
        // The bytes are discarded by skipping them. This throws EOFException if the source holds
        // fewer than byteCount.
        source.skip(byteCount)
    }

    override fun flush() {}

    override fun close() {}
}
