/*
 * List-like holder of ByteString segments over a Dd.d_2 base. Q and get read the segments array
 * directly, and the search methods answer false or -1 for arguments that are not ByteString before
 * they delegate to the superclass.
 */
package app.filesystem;

import java.util.RandomAccess;

public final class SegmentedByteString extends Dd.d_2 implements RandomAccess {
    public final int[] directory;
    public final ByteString[] segments;
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    /**
     * Keeps the caller's arrays by reference, so later edits to them show through.
     */
    public SegmentedByteString(ByteString[] segments, int[] directory) {
        this.segments = segments;
        this.directory = directory;
    }

    @Override
    public final int Q() {
        return this.segments.length;
    }

    @Override
    public final boolean contains(Object obj) {
        return !(obj instanceof ByteString) ? false : super.contains((ByteString) obj);
    }

    @Override
    public final Object get(int i) {
        return this.segments[i];
    }

    @Override
    public final int indexOf(Object obj) {
        return !(obj instanceof ByteString) ? -1 : super.indexOf((ByteString) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return !(obj instanceof ByteString) ? -1 : super.lastIndexOf((ByteString) obj);
    }
}
