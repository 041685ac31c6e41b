/*
 * Iterates a circular buffer from its start index for as many elements as its size, wrapping the
 * position at capacity. The count and start are captured once at construction.
 */
package app.util.collections;

public final class RingBufferIterator extends BaseIterator {
    public final CameraUtils buffer;
    public int remaining;
    public int position;

    public RingBufferIterator(CameraUtils buffer) {
        super(0);
        this.buffer = buffer;
        this.remaining = buffer.computeSize();
        this.position = buffer.startIndex;
    }

    @Override
    public final void computeNext() {
        if (this.remaining == 0) {
            this.state = 2;
            return;
        }
        CameraUtils cameraUtils = this.buffer;
        Object[] elements = cameraUtils.elements;
        int currentPosition = this.position;
        this.nextValue = elements[currentPosition];
        this.state = 1;
        // Wraparound example: with capacity 4, start 3 and size 2, it reads slots 3 then 0, after
        // which remaining reaches 0 and the next call sets state 2.
        this.position = (currentPosition + 1) % cameraUtils.capacity;
        this.remaining--;
    }
}
