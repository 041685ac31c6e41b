package app.settings.screen;

import composable.ComposableLambda;
import composable.ComposableLambdas;

/**
 * Holds five composable lambdas, each built once during class initialisation from a singleton
 * preview body with a fixed integer key. The keys stay constant across runs, and every target
 * passes false as its third argument.
 */
public abstract class NavTargets {
    public static final ComposableLambda primaryTarget;
    public static final ComposableLambda secondaryTarget;
    public static final ComposableLambda tertiaryTarget;
    public static final ComposableLambda quaternaryTarget;
    public static final ComposableLambda quinaryTarget;

    static {
        AccountDetailsPreviewOne accountdetailspreviewone = AccountDetailsPreviewOne.INSTANCE;
        // Reading the field makes sure ComposableLambdas is initialised first.
        Object marker = ComposableLambdas.marker;
        primaryTarget = new ComposableLambda(-27075445, accountdetailspreviewone, false);
        AccountDetailsPreviewTwo accountdetailspreviewtwo = AccountDetailsPreviewTwo.INSTANCE;
        secondaryTarget = new ComposableLambda(-1498416652, accountdetailspreviewtwo, false);
        AccountDetailsPreviewThree accountdetailspreviewthree = AccountDetailsPreviewThree.INSTANCE;
        tertiaryTarget = new ComposableLambda(-247834614, accountdetailspreviewthree, false);
        AccountDetailsPreviewFour accountdetailspreviewfour = AccountDetailsPreviewFour.INSTANCE;
        quaternaryTarget = new ComposableLambda(795953355, accountdetailspreviewfour, false);
        AccountDetailsPreviewFive accountdetailspreviewfive = AccountDetailsPreviewFive.INSTANCE;
        quinaryTarget = new ComposableLambda(-1411438003, accountdetailspreviewfive, false);
    }
}
