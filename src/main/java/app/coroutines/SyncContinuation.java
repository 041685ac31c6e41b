/*
 * Holds the paused state of SyncViewModel.reconnectSsoAccount and re-enters it on resume, passing
 * the model and this continuation.
 */
package app.coroutines;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import app.coroutine.CoroutineSingletons;
import app.model2.PublicUserProfile;
import results.Result;
import ws.loops.app.viewModel.SyncViewModel;

public final class SyncContinuation extends ContinuationImpl {
    public PublicUserProfile channelModel;
    public int label;
    public final SyncViewModel model;
    public Object result;
    public SyncViewModel syncViewModel;

    public SyncContinuation(SyncViewModel syncViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.model = syncViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = SyncViewModel.reconnectSsoAccount(this.model, this);
        // A suspension marker passes up unchanged, while a completed outcome is wrapped in a
        // Result, so callers always receive the boxed form.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result<>(outcome);
    }
}
