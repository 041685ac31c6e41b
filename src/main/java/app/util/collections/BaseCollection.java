/*
 * Abstract mutable collection that takes its size from the subclass hook computeSize. Because size
 * is final, computeSize is the only way to change it, and the int constructor ignores its
 * argument.
 */
package app.util.collections;

import java.util.AbstractCollection;
import java.util.Collection;

import kotlin.jvm.internal.markers.KMutableCollection;

public abstract class BaseCollection extends AbstractCollection implements Collection, KMutableCollection {

    public BaseCollection() {}

    public abstract int computeSize();

    @Override
    public final int size() {
        return computeSize();
    }

    public BaseCollection(int i) {}
}
