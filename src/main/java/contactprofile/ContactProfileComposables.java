/*
 * Holds one ComposableLambda, built once in the static initializer, that wraps the shared
 * ContactProfileContentLambda instance under a fixed key.
 */
package contactprofile;

import composable.ComposableLambda;
import composable.ComposableLambdas;

public abstract class ContactProfileComposables {
    public static final ComposableLambda content;

    static {
        ContactProfileContentLambda contactProfileContentLambda = ContactProfileContentLambda.INSTANCE;
        Object composableLambdas = ComposableLambdas.INSTANCE;
        content = new ComposableLambda(-1979240548, contactProfileContentLambda, false);
    }
}
