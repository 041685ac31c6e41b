package util;

/**
 * Immutable pair of two untyped values, set once in the constructor.
 */
public final class Pair2 {

    public final Object first;
    public final Object second;

    public Pair2(Object a, Object b) {
        this.first = a;
        this.second = b;
    }
}
