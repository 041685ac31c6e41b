/*
 * Holds the paused state of AtomViewModel.createInstantMeeting. On resume it re-enters that method
 * with a null first argument and this continuation.
 */
package app.coroutines;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import app.coroutine.CoroutineSingletons;
import app.model2.AuthProvider;
import results.Result;
import ws.loops.app.viewModel.AtomViewModel;
import ws.loops.common.model.Channel;

public final class AtomLoadContinuation extends ContinuationImpl {
    public AuthProvider loadState;
    public int label;
    public final AtomViewModel model;
    public Channel channel;
    public Object result;
    public AtomViewModel viewModel;

    public AtomLoadContinuation(AtomViewModel atomViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.model = atomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object createInstantMeeting = this.model.createInstantMeeting(null, this);
        // A suspension marker passes through as it is. Any other outcome is wrapped in a Result,
        // so the caller always gets the boxed form once the call completes.
        return createInstantMeeting == CoroutineSingletons.COROUTINE_SUSPENDED ? createInstantMeeting : new Result<>(createInstantMeeting);
    }
}
