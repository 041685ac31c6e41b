/*
 * Builds two m_2 wrappers once, at class initialisation: one around the title content and one
 * around the icon content, each with its own fixed integer key and false.
 */
package app.joinrequest;

import P0.m_2;
import P0.n_2;

public abstract class PreviewLambdas {
    public static final m_2 titleLambda;
    public static final m_2 iconLambda;

    static {
        TitlePreviewContent titleContent = TitlePreviewContent.INSTANCE;
        Object lambdas = n_2.a;
        titleLambda = new m_2(-1813537286, titleContent, false);
        IconPreviewContent iconContent = IconPreviewContent.INSTANCE;
        iconLambda = new m_2(-1902987605, iconContent, false);
    }
}
