/*
 * Creates two shared P0.m_2 values during class initialization, pairing the PreviewContentLambda
 * and SkippableRootLambda singletons with their own fixed integer keys and a false flag.
 */
package app.ui5;

public abstract class ComposableLambdaHolder {
    public static final P0.m_2 ScaffoldLambda;
    public static final P0.m_2 SnackbarLambda;

    static {
        PreviewContentLambda scaffoldContent = PreviewContentLambda.INSTANCE;
        Object unused = P0.n_2.a;
        ScaffoldLambda = new P0.m_2(-697134798, scaffoldContent, false);
        SkippableRootLambda snackbarContent = SkippableRootLambda.INSTANCE;
        SnackbarLambda = new P0.m_2(578888996, snackbarContent, false);
    }
}
