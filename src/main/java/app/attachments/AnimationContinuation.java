/*
 * Continuation that re-enters AppUtils.awaitAndInvoke when resumed, with its public fields as
 * storage for that call.
 */
package app.attachments;

import app.coroutine.context.Continuation2;

import coroutines.ContinuationImpl;

import common.AppUtils;

import kotlin.jvm.functions.Function1;

public final class AnimationContinuation extends ContinuationImpl {
    public Object currentStep;
    public Object initialState;
    public Function1 locationParams;
    public int margin;
    public Object owner;
    public Object result;

    public AnimationContinuation(Continuation2 Continuation) {
        super(Continuation);
    }

    @Override
    public final Object invokeSuspend(Object Object) {
        this.result = Object;
        // The top bit of margin is set before re-entry, and all four arguments are passed as null,
        // so this object is the only thing handed to the call.
        this.margin |= 0x80000000;
        return AppUtils.awaitAndInvoke(null, null, null, null, this);
    }
}
