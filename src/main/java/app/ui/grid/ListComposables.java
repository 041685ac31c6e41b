/*
 * Holds one ComposableLambda, built once at class load, that wraps the shared PlaceholderImage
 * instance under a fixed key.
 */
package app.ui.grid;

import runtime.lambda.ComposableLambda;
import runtime.lambda.ComposableLambdas;

public abstract class ListComposables {
    public static final ComposableLambda lambda;

    static {
        PlaceholderImage block = PlaceholderImage.instance;
        Object placeholder = ComposableLambdas.MARKER;
        lambda = new ComposableLambda(199066746, block, false);
    }
}
