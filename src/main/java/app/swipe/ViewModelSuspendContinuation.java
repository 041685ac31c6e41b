/*
 * Saves the paused state of SwipeableState.settle: L$0 and L$1 hold a state and an anchor, result
 * the value it resumes with, and label its step.
 */
package app.swipe;

import app.coroutine.context.Continuation2;

import coroutines.ContinuationImpl;

public final class ViewModelSuspendContinuation extends ContinuationImpl {
    public SwipeableState L$0;
    public SwipeAnchor L$1;
    public Object result;
    public int label;
    public final SwipeableState this$0;

    public ViewModelSuspendContinuation(SwipeableState swipeableState, Continuation2 continuation) {
        super(continuation);
        this.this$0 = swipeableState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before settle is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.settle(null, null, this);
    }
}
