/*
 * Wraps the ProgressPreviewContent singleton once, at class initialisation, in an m_2 with a fixed
 * integer key and false.
 */
package app.joinrequest;

import P0.m_2;
import P0.n_2;

public abstract class ProgressPreviewLambdas {
    public static final m_2 progressLambda;

    static {
        ProgressPreviewContent content = ProgressPreviewContent.INSTANCE;
        Object composableLambda = n_2.a;
        progressLambda = new m_2(-936477010, content, false);
    }
}
