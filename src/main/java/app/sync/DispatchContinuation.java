/*
 * Resumable frame for ViewModelActionHandler.showJoinRequestNotification; besides the resumed
 * value and Max it carries an InAppNotificationProvider slot and a SelectableItem slot that this
 * class itself never touches.
 */
package app.sync;

import app.channel.sync.SelectableItem;
import app.coroutine.context.Continuation;
import app.viewmodel.handlers.ViewModelActionHandler;
import coroutines.ContinuationImpl;

public final class DispatchContinuation extends ContinuationImpl {
    public Object AuthResponse;
    public int Max;
    public InAppNotificationProvider close;
    public final ViewModelActionHandler getMaxUploadRateBps;
    public SelectableItem mCurrentFragment;

    public DispatchContinuation(ViewModelActionHandler viewModelActionHandler, Continuation continuation) {
        this.getMaxUploadRateBps = viewModelActionHandler;
        super(continuation);
    }

    @Override  // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.AuthResponse = result;
        this.Max |= 0x80000000;
        // Re-entry passes null plus this frame, and the handler's result, including
        // COROUTINE_SUSPENDED, goes back unwrapped.
        return this.getMaxUploadRateBps.showJoinRequestNotification(null, this);
    }
}
