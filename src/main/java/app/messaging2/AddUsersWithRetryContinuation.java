/*
 * Holds the resume state of ChannelRepository.addUsersWithRetry. invokeSuspend records the
 * incoming value, sets label's sign bit, and calls addUsersWithRetry again with null, zero and
 * false arguments plus this continuation.
 */
package app.messaging2;

import app.core.Result;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

import java.util.List;

// Suspended state of ChannelRepository.addUsersWithRetry.
public final class AddUsersWithRetryContinuation extends ContinuationImpl {
    /**
     * retry through flag are slots written outside this class; invokeSuspend reads none of them.
     */
    public String retry;
    public List listOf;
    public ChannelRepository owner;
    public Throwable error;
    public int attempt;
    public boolean flag;
    public Object result;
    public int label;
    public final ChannelRepository repository;

    public AddUsersWithRetryContinuation(ChannelRepository channelRepository, Continuation2 continuation) {
        super(continuation);
        this.repository = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objAddUsersWithRetry = this.repository.addUsersWithRetry(null, null, 0, false, this);
        // Passes COROUTINE_SUSPENDED back as is and wraps a finished value in Result.
        return objAddUsersWithRetry == CoroutineSingletons.COROUTINE_SUSPENDED ? objAddUsersWithRetry : new Result(objAddUsersWithRetry);
    }
}
