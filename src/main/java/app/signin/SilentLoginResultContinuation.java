/*
 * Carries the resume state of SamlAuthProvider.createMeeting; invokeSuspend re-enters
 * createMeeting with this object and returns COROUTINE_SUSPENDED unchanged, or the outcome, null
 * included, wrapped in a new Cd.o_2.
 */
package app.signin;

// Suspend state of SamlAuthProvider.createMeeting.
public final class SilentLoginResultContinuation extends Id.c_2 {
    public int label;
    public final SamlAuthProvider outer;
    public Object result;

    public SilentLoginResultContinuation(SamlAuthProvider samlAuthProvider, Gd.a_2 continuation) {
        super(continuation);
        this.outer = samlAuthProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome;
        this.result = result;
        // Sign bit only; the lower 31 bits survive.
        this.label |= Integer.MIN_VALUE;
        outcome = this.outer.createMeeting(null, null, this);
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Object wrapped = outcome == coroutineSingletons ? coroutineSingletons : new Cd.o_2<>(outcome);
        return wrapped;
    }
}
