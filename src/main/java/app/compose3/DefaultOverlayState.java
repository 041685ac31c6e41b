package app.compose3;

import lambdas.ComposableLambda;
import lambdas.ComposableLambdas;

public abstract class DefaultOverlayState {
    public static final ComposableLambda content;

    static {
        ItemTitleContent body = ItemTitleContent.INSTANCE;
        Object obj = ComposableLambdas.marker;
        // Built once at class load and shared by every reader of content.
        content = new ComposableLambda(-1824996833, body, false);
    }
}
