package bytes

import java.io.Closeable
import java.io.IOException
import okio.Buffer
import okio.Timeout

/**
 * A source of bytes that can be read into a [Buffer].
 */
interface ByteSource : Closeable {
    /**
     * Reads bytes from this source into [sink].
     */
    @Throws(IOException::class)
    fun read(sink: Buffer, byteCount: Long): Long

    /** Returns the timeout for this source. */
    fun timeout(): Timeout

    /**
     * Closes this source.
     */
    @Throws(IOException::class)
    override fun close()
}
