/*
 * Resumption state for ChannelRepository.removeChannelFromFolder, keeping a Channel and the
 * repository in L$0 and L$1. invokeSuspend saves the result, sets the label's top bit and
 * re-enters the method with null and itself. A suspension marker is passed straight back; any
 * other value is wrapped in a Result.
 */
package app.theme;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.result.Result;
import coroutines.ContinuationImpl;
import ws.loops.common.model.Channel;

public final class HandleCallContinuation extends ContinuationImpl {

    public Channel L$0;

    public ChannelRepository L$1;

    public int label;

    public final ChannelRepository outer;

    public Object result;

    public HandleCallContinuation(ChannelRepository repository, Continuation2 continuation) {
        super(continuation);
        this.outer = repository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        result = object;
        // The high bit set here marks the call below as a resumption.
        label = label | Integer.MIN_VALUE;
        object = outer.removeChannelFromFolder(null, this);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object result;
        // Identity comparison with the marker is what distinguishes "still suspended" from a real
        // value.
        if (object == suspended) {
            return object;
        } else {
            result = object;
        }
        // Only a completed value is boxed; the marker is never wrapped.
        return new Result(result);
    }
}
