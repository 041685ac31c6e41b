/*
 * Holds one shared ComposableLambda, keyed -1503436515, around TitleTextContent; it is created
 * once when the class initializes.
 */
package app.ui5;

import lambdas.ComposableLambda;
import lambdas.ComposableLambdas;

public abstract class TitleTextComposable {

    public static final ComposableLambda lambda;

    static {
        TitleTextContent content = TitleTextContent.INSTANCE;
        Object sentinel = ComposableLambdas.sentinel;
        lambda = new ComposableLambda(-1503436515, content, false);
    }
}
