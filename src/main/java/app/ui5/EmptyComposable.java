/*
 * Builds one shared ComposableLambda around EmptyContent, keyed 1729694947, in the static
 * initializer, so every reader gets the same instance.
 */
package app.ui5;

import lambdas.ComposableLambda;
import lambdas.ComposableLambdas;

public abstract class EmptyComposable {

    public static final ComposableLambda lambda;

    static {
        EmptyContent content = EmptyContent.INSTANCE;
        Object sentinel = ComposableLambdas.sentinel;
        lambda = new ComposableLambda(1729694947, content, false);
    }
}
