/*
 * Wraps DividerComposable.INSTANCE once, at class load, in a ComposableLambda under a fixed key,
 * exposed as dividerContent.
 */
package app.ui.categories;

import runtime.internal.ComposableLambda;
import runtime.internal.ComposableLambdas;

public abstract class DividerLambdaHolder
{
    public static final ComposableLambda dividerContent;
    
    static {
        final DividerComposable content = DividerComposable.INSTANCE;
        final Object lambdas = ComposableLambdas.INSTANCE;
        dividerContent = new ComposableLambda(-2061573432, content, false);
    }
}
