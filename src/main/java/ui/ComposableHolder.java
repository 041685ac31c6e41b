/*
 * Builds the shared ComposableLambda once, when the class loads, wrapping
 * ThemedIconContent.INSTANCE with a fixed key and false as its last argument.
 */
package ui;

import composable.ComposableLambda;
import composable.ComposableLambdas;

public abstract class ComposableHolder {
    public static final ComposableLambda composableLambda;

    static {
        ThemedIconContent content = ThemedIconContent.INSTANCE;
        Object marker = ComposableLambdas.marker;
        composableLambda = new ComposableLambda(-910128246, content, false);
    }
}
