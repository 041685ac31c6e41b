/*
 * Builds a shared ComposableLambda once, at class initialization, wrapping the ButtonTextContent
 * singleton under a fixed integer key.
 */
package app.about;

import runtime.lambda.ComposableLambda;
import runtime.lambda.ComposableLambdas;

public abstract class ThemeDefaults {
    public static final ComposableLambda LocalDefaults;

    static {
        ButtonTextContent content = ButtonTextContent.instance;
        Object lambdaKey = ComposableLambdas.lambdaKey;
        LocalDefaults = new ComposableLambda(491669388, content, false);
    }
}
