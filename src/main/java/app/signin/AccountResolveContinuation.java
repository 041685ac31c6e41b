/*
 * Carries the resume state of ZoomSignInCollector.handleSignIn; unlike the wrapping continuations,
 * invokeSuspend returns whatever handleSignIn gives back, COROUTINE_SUSPENDED or a value, without
 * wrapping.
 */
package app.signin;

// Suspend state of ZoomSignInCollector.handleSignIn.
public final class AccountResolveContinuation extends Id.c_2 {
    public final ZoomSignInCollector delegate;
    public int label;
    public ZoomSignInCollector owner;
    public Object result;

    public AccountResolveContinuation(ZoomSignInCollector collector, Gd.a_2 continuation) {
        super(continuation);
        this.delegate = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit; the lower 31 bits are left as they were.
        this.label |= Integer.MIN_VALUE;
        Object outcome = delegate.handleSignIn(null, this);
        return outcome;
    }
}
