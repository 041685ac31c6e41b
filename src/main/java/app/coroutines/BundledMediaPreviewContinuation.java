/*
 * On resume it records the incoming result, sets the label's sign bit and calls loadChatForMessage
 * again with this object as the continuation.
 */
package app.coroutines;

import app.model2.PublicUserProfile;
import coroutines.ContinuationImpl;
import app.coroutine.context.Continuation;
import ws.loops.app.viewModel.BundledMediaPreviewViewModel;
import ws.loops.common.model.Message;

// Continuation for BundledMediaPreviewViewModel.loadChatForMessage; the fields keep
// its state between suspensions.
public final class BundledMediaPreviewContinuation extends ContinuationImpl {
    public Object result;
    public final BundledMediaPreviewViewModel model;

    public int label;
    public BundledMediaPreviewViewModel viewModel;
    public BundledMediaPreviewViewModel savedViewModel;
    public PublicUserProfile conversations;
    public Message message;

    public BundledMediaPreviewContinuation(BundledMediaPreviewViewModel bundledMediaPreviewViewModel, Continuation continuation) {
        super(continuation);
        this.model = bundledMediaPreviewViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE makes label negative while keeping its lower 31 bits; e.g.
        // label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        // Both middle arguments are passed null, and whatever loadChatForMessage returns, a
        // suspension marker included, goes straight back to the caller.
        return BundledMediaPreviewViewModel.loadChatForMessage(this.model, null, null, this);
    }
}
