/*
 * Holds one ComposableLambda, created once at class load, that wraps IconTextRowContent.INSTANCE
 * under a fixed integer key.
 */
package app.compose3;

import lambdas.ComposableLambda;
import lambdas.ComposableLambdas;

public abstract class AltOverlayState {
    public static final ComposableLambda content;

    static {
        IconTextRowContent body = IconTextRowContent.INSTANCE;
        Object obj = ComposableLambdas.marker;
        content = new ComposableLambda(1110333714, body, false);
    }
}
