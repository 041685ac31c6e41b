/*
 * Closeable, flushable byte destination; write receives a Buffer and a byte count, and timeout
 * returns a Timeout.
 */
package app.filesystem;

import java.io.Closeable;
import java.io.Flushable;
import okio.Buffer;
import okio.Timeout;

public interface Sink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    Timeout timeout();

    void write(Buffer buffer, long byteCount);
}
