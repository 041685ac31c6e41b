/*
 * Carries the resume state of GoogleAuthProvider.refreshAgenda; on each resume it stores the
 * incoming value, sets the sign bit of label, and calls refreshAgenda again with itself as the
 * only argument.
 */
package app.signin;

// Suspend state of GoogleAuthProvider.refreshAgenda.
public final class RevokeContinuation extends Id.c_2 {
    public int label;
    public final GoogleAuthProvider outer;
    public GoogleAuthProvider owner;
    public Object result;

    public RevokeContinuation(GoogleAuthProvider googleAuthProvider, Gd.a_2 continuation) {
        super(continuation);
        this.outer = googleAuthProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome;
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        outcome = this.outer.refreshAgenda(this);
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        // Identity check: only COROUTINE_SUSPENDED passes through, and every other outcome is
        // wrapped.
        Object wrapped = outcome == coroutineSingletons ? coroutineSingletons : new Cd.o_2<>(outcome);
        return wrapped;
    }
}
