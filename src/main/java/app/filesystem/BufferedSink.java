/*
 * Write-side contract joining Sink with WritableByteChannel; every write declared here except
 * writeAll returns the sink, so calls can chain, for example writeInt(1).writeUtf8("x").emit().
 */
package app.filesystem;

import java.nio.channels.WritableByteChannel;
import okio.Buffer;
import okio.ByteString;

/**
 * A sink that writes through its own buffer.
 */
public interface BufferedSink extends Sink, WritableByteChannel {
    Buffer buffer();

    BufferedSink emit();

    BufferedSink emitCompleteSegments();

    @Override
    void flush();

    BufferedSink write(ByteString byteString);

    BufferedSink write(byte[] source);

    BufferedSink write(byte[] source, int offset, int byteCount);

    /**
     * Returns a long instead of the sink, so it ends a chain.
     */
    long writeAll(Source source);

    BufferedSink writeByte(int b);

    BufferedSink writeDecimalLong(long v);

    BufferedSink writeInt(int i);

    BufferedSink writeLong(long v);

    BufferedSink writeShort(int s);

    BufferedSink writeUtf8(String string);
}
