/*
 * Carries the resume state of GoogleAuthProvider.getRecentEvents; invokeSuspend re-enters that
 * method with this object and hands back either COROUTINE_SUSPENDED itself or the outcome wrapped
 * in a new Cd.o_2.
 */
package app.signin;

// Suspend state of GoogleAuthProvider.getRecentEvents.
public final class AccountCacheContinuation extends Id.c_2 {
    public int label;
    public GoogleAuthProvider owner;
    public final GoogleAuthProvider outer;
    public Object result;

    public AccountCacheContinuation(GoogleAuthProvider googleAuthProvider, Gd.a_2 continuation) {
        super(continuation);
        this.outer = googleAuthProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome;
        this.result = result;
        // Sets only the sign bit, so the lower 31 bits of label stay as they were.
        this.label |= Integer.MIN_VALUE;
        outcome = this.outer.getRecentEvents(this);
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Object wrapped = outcome == coroutineSingletons ? coroutineSingletons : new Cd.o_2<>(outcome);
        return wrapped;
    }
}
