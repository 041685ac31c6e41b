/*
 * Builds two static P0.m_2 instances once at class initialization, each pairing a fixed integer
 * key with a stateless content lambda singleton and a false flag.
 */
package app.ui5;

public abstract class ComposableLambdaCache {
    public static final P0.m_2 TopBarLambda;
    public static final P0.m_2 BottomBarLambda;

    static {
        SkippableLambda topBarContent = SkippableLambda.INSTANCE;
        Object unused = P0.n_2.a;
        TopBarLambda = new P0.m_2(785605701, topBarContent, false);
        SkippableBoxLambda bottomBarContent = SkippableBoxLambda.INSTANCE;
        BottomBarLambda = new P0.m_2(107921949, bottomBarContent, false);
    }
}
