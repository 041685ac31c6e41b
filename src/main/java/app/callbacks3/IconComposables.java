/*
 * Creates two KeyedComposable values during class initialisation, each wrapping a shared singleton
 * under its own fixed key: lambda1 holds OutlinedStarIcon and lambda holds StarIcon.
 */
package app.callbacks3;

import runtime.lambda.ComposableLambdas;
import runtime.lambda.KeyedComposable;

public abstract class IconComposables {
    public static final KeyedComposable lambda1;
    public static final KeyedComposable lambda;

    static {
        OutlinedStarIcon outlinedStarIcon = OutlinedStarIcon.INSTANCE;
        Object marker = ComposableLambdas.MARKER;
        lambda1 = new KeyedComposable(-29585346, outlinedStarIcon, false);
        StarIcon starIcon = StarIcon.INSTANCE;
        lambda = new KeyedComposable(152147903, starIcon, false);
    }
}
