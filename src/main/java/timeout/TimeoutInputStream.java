/*
 * Buffered input stream with a 32 KiB buffer that caps reads at a count taken from the
 * constructor's timeoutMillis argument, which also becomes the initial remainingBytes; an argument
 * of 0 means no cap. Each read first checks the interrupt flag and, when timeoutNanos is non-zero,
 * the time elapsed since construction. mark and reset save and restore the remaining count
 * together with the buffer position.
 */
package timeout;

import com.bumptech.glide.util.Preconditions;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

public final class TimeoutInputStream extends BufferedInputStream {
    public static final int DEFAULT_TIMEOUT;
    public final boolean hasLimit;
    public long startNanos;
    public final int timeoutMillis;
    public int remainingBytes;
    public long timeoutNanos = 0L;
    public boolean timedOut;
    /**
     * Snapshot of remainingBytes that mark takes and reset restores.
     */
    private int markedRemaining;

    static {
        DEFAULT_TIMEOUT = 0;
    }

    public TimeoutInputStream(InputStream inputStream, int timeoutMillis) {
        super(inputStream, 0x8000);
        // A negative argument is rejected before any field is set.
        Preconditions.checkArgument(timeoutMillis >= 0);
        this.timeoutMillis = timeoutMillis;
        this.remainingBytes = timeoutMillis;
        boolean isInfinite = timeoutMillis == 0;
        this.hasLimit = !isInfinite;
        this.startNanos = System.nanoTime();
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        // Once timedOut is set, or a capped stream reaches 0 remaining, every later read returns
        // -1 as end of stream.
        if(!this.timedOut && (!this.hasLimit || this.remainingBytes > 0)) {
            // Thread.interrupted also clears the flag, so the interrupt is consumed here and
            // turned into a permanent end of stream.
            if(Thread.interrupted()) {
                this.timedOut = true;
                return -1;
            }
            // While timeoutNanos keeps its initial 0, this check is skipped entirely.
            if(this.timeoutNanos != 0L && System.nanoTime() - this.startNanos > this.timeoutNanos) {
                throw new SocketTimeoutException("Read timeout");
            }
            // never read past what is left of the limit
            if(this.hasLimit && len > this.remainingBytes) {
                len = this.remainingBytes;
            }
            try {
                int bytesRead = super.read(b, off, len);
                this.remainingBytes -= bytesRead;
                return bytesRead;
            }
            catch(SocketTimeoutException e) {
                // A socket timeout during the read propagates to the caller, and
                // remainingBytes is left unchanged.
                throw e;
            }
        }
        return -1;
    }

    @Override
    public synchronized void mark(int readlimit) {
        super.mark(readlimit);
        this.markedRemaining = this.remainingBytes;
    }

    @Override
    public final void reset() throws IOException {
        super.reset();
        // The limit is restored to what remained when mark was called. For example, timeoutMillis
        // 100 with 30 bytes read before mark leaves 70 remaining.
        this.remainingBytes = this.markedRemaining;
    }
}
