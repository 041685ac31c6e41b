/*
 * Carries the resume state of MicrosoftAuthProvider.syncCalendars, holding only label and result
 * beside outer; invokeSuspend re-enters syncCalendars with this object and returns
 * COROUTINE_SUSPENDED or the outcome wrapped in a new Cd.o_2.
 */
package app.signin;

// Suspend state of MicrosoftAuthProvider.syncCalendars.
public final class RefreshTokenContinuation2 extends Id.c_2 {
    public int label;
    public final MicrosoftAuthProvider outer;
    public Object result;

    public RefreshTokenContinuation2(MicrosoftAuthProvider microsoftAuthProvider, Gd.a_2 continuation) {
        super(continuation);
        this.outer = microsoftAuthProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome;
        this.result = result;
        // The OR keeps the lower 31 bits as they were.
        this.label |= Integer.MIN_VALUE;
        outcome = this.outer.syncCalendars(false, this);
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Object wrapped = outcome == coroutineSingletons ? coroutineSingletons : new Cd.o_2<>(outcome);
        return wrapped;
    }
}
