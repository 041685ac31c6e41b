/*
 * Wraps ButtonComposable.INSTANCE once, when the class loads, in a ComposableLambda with a fixed
 * key and exposes it as buttonContent.
 */
package app.ui.categories;

import runtime.internal.ComposableLambda;
import runtime.internal.ComposableLambdas;

public abstract class ButtonLambdaHolder
{
    public static final ComposableLambda buttonContent;
    
    static {
        final ButtonComposable content = ButtonComposable.INSTANCE;
        final Object lambdas = ComposableLambdas.INSTANCE;
        buttonContent = new ComposableLambda(1981976952, content, false);
    }
}
