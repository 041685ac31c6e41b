/*
 * Holds one ComposableLambda, built once at class load, that wraps the shared IconTabContent
 * instance under a fixed key.
 */
package app.ui.layout;

import runtime.lambda.ComposableLambda;
import runtime.lambda.ComposableLambdas;

public abstract class TabComposables {
    public static final ComposableLambda lambda;

    static {
        IconTabContent block = IconTabContent.INSTANCE;
        Object placeholder = ComposableLambdas.MARKER;
        lambda = new ComposableLambda(302497813, block, false);
    }
}
