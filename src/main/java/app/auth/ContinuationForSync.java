/*
 * Resume frame for AuthRepository.fetchTokenResult, which is re-entered with both boolean
 * arguments false and this frame.
 */
package app.auth;

public final class ContinuationForSync extends Id.c_2 {
    public Object result;
    public int state;
    public final AuthRepository viewModel;

    public ContinuationForSync(AuthRepository viewModel, Gd.a_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of state
        // unchanged.
        this.state |= Integer.MIN_VALUE;
        Object value = this.viewModel.fetchTokenResult(false, false, this);
        if (value == Hd.a_2.COROUTINE_SUSPENDED) {
            return value;
        }
        return new Cd.o_2<>(value);
    }
}
