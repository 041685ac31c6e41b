/*
 * Builds one shared ComposableLambda around NoOpContent, keyed 1302957457, once in the static
 * initializer; every reader sees that instance.
 */
package app.ui5;

import lambdas.ComposableLambda;
import lambdas.ComposableLambdas;

public abstract class NoOpComposable {

    public static final ComposableLambda lambda;

    static {
        NoOpContent content = NoOpContent.INSTANCE;
        Object sentinel = ComposableLambdas.sentinel;
        lambda = new ComposableLambda(1302957457, content, false);
    }
}
