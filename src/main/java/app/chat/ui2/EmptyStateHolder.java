/*
 * Keeps one shared composable lambda, built at class load, around EmptyStateLambda.INSTANCE.
 */
package app.chat.ui2;

import lambdas.ComposableLambda;

public abstract class EmptyStateHolder {

    public static final ComposableLambda emptyStateContent =
            new ComposableLambda(1508932284, EmptyStateLambda.INSTANCE, false);
}
