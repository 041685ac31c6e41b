/*
 * Resume frame for AuthRepository.refreshClaims. It records the resume value and re-enters
 * refreshClaims with itself.
 */
package app.auth;

public final class ContinuationForEmit extends Id.c_2 {
    public Object result;
    public int state;
    public final AuthRepository viewModel;

    public ContinuationForEmit(AuthRepository viewModel, Gd.a_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of state, so its lower bits stay intact.
        this.state |= Integer.MIN_VALUE;
        Object value = this.viewModel.refreshClaims(this);
        // The suspend marker is passed up unchanged; any other value is wrapped before it is
        // returned.
        if (value == Hd.a_2.COROUTINE_SUSPENDED) {
            return value;
        }
        return new Cd.o_2<>(value);
    }
}
