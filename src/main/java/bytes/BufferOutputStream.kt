/*
 * Adapts an okio Buffer to a java.io.OutputStream: every write appends to the in-memory buffer, so
 * flush and close have nothing to do.
 */
package bytes

import java.io.OutputStream
import okio.Buffer

class BufferOutputStream(val buffer: Buffer) : OutputStream() {
    override fun write(b: Int) {
        // writeByte keeps only the low 8 bits of b.
        buffer.writeByte(b.toInt())
    }

    override fun write(data: ByteArray, offset: Int, byteCount: Int) {
        buffer.write(data, offset, byteCount)
    }

    override fun flush() {}

    override fun close() {}

    override fun toString(): String {
        return "$buffer.outputStream()"
    }
}
