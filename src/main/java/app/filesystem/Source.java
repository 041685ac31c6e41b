/*
 * Closeable byte origin; read takes a Buffer and a count and returns a long.
 */
package app.filesystem;

import java.io.Closeable;
import okio.Buffer;
import okio.Timeout;

public interface Source extends Closeable {
    Timeout timeout();

    long read(Buffer buffer, long byteCount);
}
