/*
 * Holds the saved state of a suspended LoopsActivityViewModel.startChannelSync call; on resume it
 * records the value and calls startChannelSync with itself as the only argument.
 */
package app.coroutines;

import ws.loops.app.viewModel.LoopsActivityViewModel;

// Continuation state for LoopsActivityViewModel.startChannelSync.
public final class ActivityViewModelContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public LoopsActivityViewModel viewModel;
    public final LoopsActivityViewModel model;
    public int stateFlags;
    public Object resumeResult;

    public ActivityViewModelContinuation(LoopsActivityViewModel p1, kotlin.coroutines.Continuation p2) {
        super(p2);
        model = p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        resumeResult = p1;
        // Only the sign bit is added, so a stateFlags of 1 becomes 0x80000001.
        stateFlags |= Integer.MIN_VALUE;
        return model.startChannelSync(this);
    }
}
