/*
 * Builds one shared static value once, at class load, from the ComposeSkipLambda singleton and a
 * fixed int.
 */
package app.media.pager;

public abstract class ComposableConstants {

    public static final P0.m_2 DefaultComposable;

    static {
        ComposeSkipLambda lambda = ComposeSkipLambda.INSTANCE;
        Object lambdaHolder = P0.n_2.a;
        DefaultComposable = new P0.m_2(505261904, lambda, false);
    }
}
