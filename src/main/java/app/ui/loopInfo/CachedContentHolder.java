/*
 * Creates one static content object at class initialization around DefaultContentLambda's
 * singleton; getContent returns that same object on each call.
 */
package app.ui.loopInfo;

public abstract class CachedContentHolder {
    public static final P0.m_2 content;

    static {
        DefaultContentLambda defaultContentLambda = DefaultContentLambda.INSTANCE;
        Object composableLambdas = P0.n_2.a;
        content = new P0.m_2(-1543913902, defaultContentLambda, false);
    }

    public static P0.m_2 getContent() {
        return content;
    }
}
