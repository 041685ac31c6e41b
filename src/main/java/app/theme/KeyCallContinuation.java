/*
 * Holds the suspension state of ChannelRepository.renameFolder. On resume it records the result,
 * sets the label's top bit and calls renameFolder with two nulls and this continuation. It passes
 * a suspension marker through unchanged and wraps anything else in a Result.
 */
package app.theme;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.result.Result;
import coroutines.ContinuationImpl;

public final class KeyCallContinuation extends ContinuationImpl {
    public int label;

    public final ChannelRepository outer;

    public Object result;

    public KeyCallContinuation(ChannelRepository $outer, Continuation2 continuation) {
        super(continuation);
        this.outer = $outer;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        result = object;
        // The top bit flags a resumption; the step number in the lower bits is left as it was.
        label = label | Integer.MIN_VALUE;
        object = outer.renameFolder(null, null, this);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object result;
        // Propagating the marker untouched lets the caller suspend in turn.
        if (object == suspended) {
            return object;
        } else {
            result = object;
        }
        return new Result(result);
    }
}
