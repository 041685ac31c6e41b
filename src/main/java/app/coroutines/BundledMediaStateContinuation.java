/*
 * On resume it records the result, sets label's sign bit and calls loadChatMemberIds with this
 * continuation. It then either passes suspension through or boxes a finished value.
 */
package app.coroutines;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation;
import app.util.result.Result;
import coroutines.ContinuationImpl;
import ws.loops.app.viewModel.BundledMediaPreviewViewModel;

// Continuation for BundledMediaPreviewViewModel.loadChatMemberIds; a finished value
// is wrapped in a Result.
public final class BundledMediaStateContinuation extends ContinuationImpl {
    public Object result;
    public final BundledMediaPreviewViewModel model;
    public int label;

    public BundledMediaStateContinuation(BundledMediaPreviewViewModel bundledMediaPreviewViewModel, Continuation continuation) {
        super(continuation);
        this.model = bundledMediaPreviewViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object loadChatMemberIds = BundledMediaPreviewViewModel.loadChatMemberIds(this.model, this);
        // The suspension marker goes back unwrapped so the caller can still tell that work is
        // pending; wrapping it would hide that.
        if (loadChatMemberIds == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return loadChatMemberIds;
        }
        // Only a completed value reaches this point, e.g. a finished id list becomes a Result
        // holding that list.
        return new Result<>(loadChatMemberIds);
    }
}
