/*
 * Carries the resume state of MicrosoftSignInCollector.handleSignIn; invokeSuspend stores the
 * resume value, sets the sign bit of label, and returns whatever handleSignIn returns, with no
 * Cd.o_2 wrapping.
 */
package app.signin;

// Suspend state of MicrosoftSignInCollector.handleSignIn.
public final class SignInContinuation extends Id.c_2 {
    /**
     * The collector re-entered on each resume, fixed at construction.
     */
    public final MicrosoftSignInCollector delegate;
    public MicrosoftSignInCollector owner;
    public int label;
    public Object extra;
    public Object result;

    public SignInContinuation(MicrosoftSignInCollector microsoftSignInCollector, Gd.a_2 continuation) {
        super(continuation);
        this.delegate = microsoftSignInCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object outcome = delegate.handleSignIn(null, this);
        return outcome;
    }
}
