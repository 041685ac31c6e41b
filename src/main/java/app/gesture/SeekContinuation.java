/*
 * Continuation for ZoomableState.fling. stateHolder, position, result and label keep the suspended
 * call's state between steps. On resumption it stores the result, flags the label, and calls fling
 * again with 0L, 0L, 0.0F and itself, returning that call's result.
 */
package app.gesture;

import app.coroutine.context.Continuation2;

import coroutines.ContinuationImpl;

public final class SeekContinuation extends ContinuationImpl {
    public ZoomableState stateHolder;
    public long position;
    public Object result;
    public int label;
    public final ZoomableState viewModel;

    public SeekContinuation(ZoomableState viewModel, Continuation2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption for the suspending method's state machine
        this.label |= 0x80000000;
        return this.viewModel.fling(0L, 0L, 0.0F, this);
    }
}
