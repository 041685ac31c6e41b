/*
 * Resume state for ChannelRepository.removeFolder. When resumed it saves the value, sets the
 * label's top bit and calls removeFolder with null and itself. It returns the suspension marker
 * unchanged and wraps any other value in a Result.
 */
package app.theme;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.result.Result;
import coroutines.ContinuationImpl;

public final class IndexCallContinuation extends ContinuationImpl {
    public int label;

    public final ChannelRepository outer;

    public Object result;

    public IndexCallContinuation(ChannelRepository repository, Continuation2 continuation) {
        super(continuation);
        this.outer = repository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        result = object;
        // The OR keeps the low label bits and adds the resumption flag.
        label = label | Integer.MIN_VALUE;
        object = outer.removeFolder(null, this);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object result;
        // If the call suspends again, the marker must reach the caller unwrapped so that it
        // suspends too.
        if (object == suspended) {
            return object;
        } else {
            result = object;
        }
        return new Result(result);
    }
}
