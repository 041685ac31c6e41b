/*
 * Read-side contract joining Source with ReadableByteChannel; most typed reads declare
 * EOFException for a stream that ends too soon, but readString does not.
 */
package app.filesystem;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * A source that reads through its own buffer.
 */
public interface BufferedSource extends Source, ReadableByteChannel {

    Buffer buffer();

    boolean exhausted();

    long indexOf(ByteString bytes);

    PeekSource peek();

    /**
     * Reports a shortfall as a boolean, whereas require just below declares EOFException instead.
     */
    boolean request(long byteCount);

    void require(long byteCount) throws EOFException;

    byte readByte() throws EOFException;

    void readFully(Buffer sink, long byteCount) throws EOFException;

    long readAll() throws EOFException;

    void readFully(byte[] sink) throws EOFException;

    /**
     * This overload, unlike readAll() above, declares no EOFException.
     */
    long readAll(Buffer sink);

    int readInt() throws EOFException;

    int readInt2() throws EOFException;

    long readLong() throws EOFException;

    long readLong2() throws EOFException;

    short readShort() throws EOFException;

    ByteString readByteString(long byteCount) throws EOFException;
    String readString(Charset charset);
    String readUtf8Line(long byteCount) throws EOFException;
    String readUtf8LineStrict() throws EOFException;

    /**
     * Takes a SegmentedByteString, this package's list of ByteString segments, and returns an int.
     */
    int select(SegmentedByteString options);

    void skip(long byteCount) throws EOFException;
}
