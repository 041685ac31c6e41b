/*
 * Holds one static P0.m_2 built at class load around the shared EmptyComposable.
 */
package app.sheet;

public abstract class PlaceholderComposables {
    public static final P0.m_2 composable;

    static {
        EmptyComposable lambda = EmptyComposable.INSTANCE;
        composable = new P0.m_2(345714964, lambda, false);
    }
}
