/*
 * Carries the resume state of GoogleAuthProvider.resolveScope, with extra, name and savedState
 * slots beside result and label; invokeSuspend re-enters resolveScope with this object and wraps
 * any outcome other than COROUTINE_SUSPENDED in a new Cd.o_2.
 */
package app.signin;

// Suspend state of GoogleAuthProvider.resolveScope.
public final class DeviceCodeContinuation extends Id.c_2 {
    public Object extra;
    public String name;
    public final GoogleAuthProvider outer;
    public Object result;
    public Object savedState;
    public int label;

    public DeviceCodeContinuation(GoogleAuthProvider googleAuthProvider, Gd.a_2 continuation) {
        super(continuation);
        this.outer = googleAuthProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome;
        this.result = result;
        // Sign bit only; the lower 31 bits stay unchanged.
        this.label |= Integer.MIN_VALUE;
        outcome = this.outer.resolveScope(null, null, this);
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Object wrapped = outcome == coroutineSingletons ? coroutineSingletons : new Cd.o_2<>(outcome);
        return wrapped;
    }
}
