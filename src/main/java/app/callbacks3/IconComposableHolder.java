/*
 * Builds a single KeyedComposable once, when the class is initialised, wrapping the shared
 * IconComposableHolder$iconLambda$1 instance under a fixed integer key.
 */
package app.callbacks3;

import runtime.lambda.ComposableLambdas;
import runtime.lambda.KeyedComposable;

public abstract class IconComposableHolder {
    public static final KeyedComposable iconLambda;

    static {
        IconComposableHolder$iconLambda$1 iconContent = IconComposableHolder$iconLambda$1.INSTANCE;
        Object marker = ComposableLambdas.MARKER;
        iconLambda = new KeyedComposable(-437750752, iconContent, false);
    }
}
