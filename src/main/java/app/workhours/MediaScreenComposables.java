/*
 * Holds one ComposableLambda, created once when the class initializes, that wraps the shared
 * MediaScreenContentLambda instance under a fixed key.
 */
package app.workhours;

import composable.ComposableLambda;
import composable.ComposableLambdas;

public abstract class MediaScreenComposables {
    public static final ComposableLambda content;

    static {
        MediaScreenContentLambda mediaScreenContentLambda = MediaScreenContentLambda.INSTANCE;
        Object composableLambdas = ComposableLambdas.INSTANCE;
        content = new ComposableLambda(-297168914, mediaScreenContentLambda, false);
    }
}
