/*
 * Creates two ComposableLambda instances once, at class initialization, each wrapping a singleton
 * (EmptyItemContent or ImagePlaceholderContent) with a fixed integer key and a false flag.
 */
package app.library.ui;

import runtime.composable.ComposableLambda;
import runtime.composable.ComposableLambdas;

public abstract class ComposableThemeHolder {
    public static final ComposableLambda enabledStyle;
    public static final ComposableLambda disabledStyle;

    static {
        EmptyItemContent emptyItemContent = EmptyItemContent.INSTANCE;
        Object composable = ComposableLambdas.Composable;
        // Each instance is built once in the static initializer and is then shared by every reader
        // of the static field.
        enabledStyle = new ComposableLambda(1008953683, emptyItemContent, false);
        ImagePlaceholderContent imagePlaceholderContent = ImagePlaceholderContent.INSTANCE;
        disabledStyle = new ComposableLambda(1369194041, imagePlaceholderContent, false);
    }
}
