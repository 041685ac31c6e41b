/*
 * Holds the paused state of LoopsActivityViewModel.handleWhatsAppImport. On resume it keeps the
 * delivered value in result, sets the sign bit of label, and calls that method again with a null
 * first argument and itself.
 */
package app.coroutines;

import android.content.Intent;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import ws.loops.app.viewModel.LoopsActivityViewModel;

public final class LoopsActivityContinuation extends ContinuationImpl {
    public final LoopsActivityViewModel activityViewModel;
    public LoopsActivityViewModel savedViewModel;
    public Intent intent;
    public int label;
    public Object result;

    public LoopsActivityContinuation(LoopsActivityViewModel loopsActivityViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.activityViewModel = loopsActivityViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.activityViewModel.handleWhatsAppImport(null, this);
    }
}
