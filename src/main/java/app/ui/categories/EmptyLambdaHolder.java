/*
 * Wraps EmptyComposable.INSTANCE once, at class load, in a ComposableLambda under a fixed key,
 * exposed as emptyContent.
 */
package app.ui.categories;

import runtime.internal.ComposableLambda;
import runtime.internal.ComposableLambdas;

public abstract class EmptyLambdaHolder
{
    public static final ComposableLambda emptyContent;
    
    static {
        final EmptyComposable content = EmptyComposable.INSTANCE;
        final Object lambdas = ComposableLambdas.INSTANCE;
        emptyContent = new ComposableLambda(546539210, content, false);
    }
}
