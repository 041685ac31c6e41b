/*
 * Builds one static content object during class initialization, wrapping the AltContentLambda
 * singleton.
 */
package app.ui.loopInfo;

public abstract class AltContentHolder {
    public static final P0.m_2 content;

    static {
        AltContentLambda altContentLambda = AltContentLambda.INSTANCE;
        Object composableLambdas = P0.n_2.a;
        content = new P0.m_2(-726789429, altContentLambda, false);
    }
}
