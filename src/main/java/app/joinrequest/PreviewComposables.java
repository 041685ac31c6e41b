/*
 * Wraps the LabelPreviewContent singleton once, at class initialisation, in an m_2 with a fixed
 * integer key and false.
 */
package app.joinrequest;

import P0.m_2;
import P0.n_2;

public abstract class PreviewComposables {
    public static final m_2 labelLambda;

    static {
        LabelPreviewContent content = LabelPreviewContent.INSTANCE;
        Object lambdas = n_2.a;
        labelLambda = new m_2(-1935057663, content, false);
    }
}
