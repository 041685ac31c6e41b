/*
 * Abstract read-only iterator driven by computeNext. A subclass either stores a value in nextValue
 * and sets state 1, or sets state 2 when exhausted. hasNext and next call computeNext lazily, at
 * most once per element, and next resets state to 0 so the following call computes afresh.
 */
package app.util.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class BaseIterator implements Iterator, KMappedMarker {
    public Object nextValue;
    // 0 = not ready, 1 = value ready, 2 = done, 3 = computing or failed
    public int state;

    public BaseIterator() {}

    public abstract void computeNext();

    @Override // java.util.Iterator
    public final boolean hasNext() {
        int currentState = this.state;
        boolean result = false;
        if (currentState != 0) {
            if (currentState == 1) {
                return true;
            }
            if (currentState == 2) {
                return false;
            }
            throw new IllegalArgumentException("hasNext called when the iterator is in the FAILED state.");
        }
        // State is set to 3 before computeNext runs. If the subclass sets neither 1 nor 2, or
        // throws, later hasNext calls throw IllegalArgumentException instead of returning a
        // result.
        this.state = 3;
        computeNext();
        if (this.state == 1) {
            result = true;
        }
        return result;
    }

    @Override // java.util.Iterator
    public final Object next() {
        int currentState = this.state;
        if (currentState == 1) {
            this.state = 0;
            return this.nextValue;
        }
        // next without a prior hasNext computes the element itself, and state 2 goes straight to
        // NoSuchElementException without calling computeNext again.
        if (currentState != 2) {
            this.state = 3;
            computeNext();
            if (this.state == 1) {
                this.state = 0;
                return this.nextValue;
            }
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public BaseIterator(int i) {}
}
