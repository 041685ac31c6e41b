/*
 * Carries the resume state of GoogleAuthProvider.checkPermissions, with interactive and name slots
 * beside result and label; invokeSuspend calls checkPermissions again with this object and returns
 * COROUTINE_SUSPENDED or the outcome wrapped in Cd.o_2.
 */
package app.signin;

// Suspend state of GoogleAuthProvider.checkPermissions.
public final class SessionRestoreContinuation extends Id.c_2 {
    public boolean interactive;
    public int label;
    public String name;
    public final GoogleAuthProvider outer;
    public GoogleAuthProvider owner;
    public Object result;

    public SessionRestoreContinuation(GoogleAuthProvider googleAuthProvider, Gd.a_2 continuation) {
        super(continuation);
        this.outer = googleAuthProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome;
        this.result = result;
        // Setting the sign bit leaves the lower 31 bits of label intact.
        this.label |= Integer.MIN_VALUE;
        outcome = this.outer.checkPermissions(false, this);
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Object wrapped = outcome == coroutineSingletons ? coroutineSingletons : new Cd.o_2<>(outcome);
        return wrapped;
    }
}
