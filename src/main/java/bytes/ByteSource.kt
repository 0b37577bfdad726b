package bytes

import java.io.Closeable
import java.io.IOException
import okio.Buffer as ByteBuffer
import okio.Timeout as TimeoutPolicy

/**
 * A source of bytes that can be read into a [ByteBuffer].
 */
interface ByteSource : Closeable {
    /**
     * Reads bytes from this source into [sink].
     */
    @Throws(IOException::class)
    fun read(sink: ByteBuffer, byteCount: Long): Long

    /** Returns the timeout for this source. */
    fun timeout(): TimeoutPolicy

    /**
     * Closes this source.
     */
    @Throws(IOException::class)
    override fun close()
}
