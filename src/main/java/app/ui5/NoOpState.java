/*
 * Provides a single shared NoOpState, created once in the static initializer.
 */
package app.ui5;

public final class NoOpState extends StateBase {
    public static final NoOpState instance;

    static {
        instance = new NoOpState();
    }
}
