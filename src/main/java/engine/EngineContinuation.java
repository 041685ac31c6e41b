/*
 * Continuation that, on resumption, stores the result, sets the top bit of engine and calls d_2.I
 * again with this frame, passing null for the other two arguments.
 */
package engine;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import request.RequestData;

public final class EngineContinuation extends ContinuationImpl {
    public EngineSession config;
    public RequestData request;
    public int engine;
    public Object result;

    public EngineContinuation(Continuation2 Continuation) {
        super(Continuation);
    }

    @Override
    public final Object invokeSuspend(Object Object) {
        this.result = Object;
        this.engine |= 0x80000000;
        return com.bumptech.glide.d_2.I(null, null, this);
    }
}
