/*
 * Carries the resume state of EmailAuthProvider.fetchProfile; invokeSuspend records the resume
 * value, sets the sign bit of label, calls fetchProfile again with this object, and passes back
 * COROUTINE_SUSPENDED unchanged or the outcome wrapped in Cd.o_2.
 */
package app.signin;

// Suspend state of EmailAuthProvider.fetchProfile.
public final class ProfileContinuation extends Id.c_2 {
    public EmailAuthProvider owner;
    public final EmailAuthProvider outer;
    public int label;
    public Object result;

    public ProfileContinuation(EmailAuthProvider emailAuthProvider, Gd.a_2 continuation) {
        super(continuation);
        this.outer = emailAuthProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome;
        this.result = result;
        // Sign bit only; the lower bits are untouched.
        this.label |= Integer.MIN_VALUE;
        outcome = this.outer.fetchProfile(null, null, this);
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Object wrapped = outcome == coroutineSingletons ? coroutineSingletons : new Cd.o_2<>(outcome);
        return wrapped;
    }
}
