/*
 * Resume frame for AuthRepository.fetchIdToken. On resume it records the value, sets the top bit
 * of state and calls fetchIdToken(false, this) again.
 */
package app.auth;

import java.io.Serializable;

public final class ContinuationForRead extends Id.c_2 {
    public Object result;
    public int state;
    public final AuthRepository viewModel;

    public ContinuationForRead(AuthRepository viewModel, Gd.a_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Serializable value = this.viewModel.fetchIdToken(false, this);
        // The suspend marker is returned unchanged; any other result is wrapped.
        if (value == Hd.a_2.COROUTINE_SUSPENDED) {
            return value;
        }
        return new Cd.o_2<>(value);
    }
}
