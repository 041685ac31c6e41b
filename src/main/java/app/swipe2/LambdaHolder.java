/*
 * Builds one shared P0.m_2 at class load, wrapping the TextLabelLambda singleton together with a
 * fixed int and false.
 */
package app.swipe2;

/** Holder for class-lambda singletons. **/
public abstract class LambdaHolder {
    public static final P0.m_2 content;

    static {
        TextLabelLambda textLabelLambda = TextLabelLambda.INSTANCE;
        Object obj = P0.n_2.a;
        content = new P0.m_2(-654852467, textLabelLambda, false);
    }
}
