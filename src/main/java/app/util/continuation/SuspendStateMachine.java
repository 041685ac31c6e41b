/*
 * Resumes LocationClient.reverseGeocode: invokeSuspend stores the resume value, sets the sign bit
 * of label and calls reverseGeocode again with this object.
 */
package app.util.continuation;

import result.Result;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;

import coroutines.ContinuationImpl;

public final class SuspendStateMachine extends ContinuationImpl {
    public Object result;
    public int label;
    public final LocationClient this$0;

    public SuspendStateMachine(LocationClient locationClient, Continuation2 continuation) {
        super(continuation);
        this.this$0 = locationClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both coordinates are passed as 0.0, and this object is the continuation.
        Object reverseGeocode = this.this$0.reverseGeocode(0.0d, 0.0d, this);
        // COROUTINE_SUSPENDED means the call paused again, so it is passed up unwrapped.
        if (reverseGeocode == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return reverseGeocode;
        }
        // the caller expects the finished value wrapped in a Result
        return new Result(reverseGeocode);
    }
}
