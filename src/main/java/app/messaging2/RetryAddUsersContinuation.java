/*
 * Resume state for ChannelRepository.retryAddUsers. Each resume saves the value into result, sets
 * label's sign bit and calls retryAddUsers with null, zero and false arguments plus this object.
 */
package app.messaging2;

import app.core.Result;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

import java.util.List;

// Suspended state of ChannelRepository.retryAddUsers.
public final class RetryAddUsersContinuation extends ContinuationImpl {
    /**
     * retry, listOf, owner, error, attempt and flag are filled outside this class; invokeSuspend
     * reads none of them.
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

    public RetryAddUsersContinuation(ChannelRepository channelRepository, Continuation2 continuation) {
        super(continuation);
        this.repository = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objRetryAddUsers = this.repository.retryAddUsers(null, null, 0, false, this);
        // Only non-suspended returns are wrapped in Result.
        return objRetryAddUsers == CoroutineSingletons.COROUTINE_SUSPENDED ? objRetryAddUsers : new Result(objRetryAddUsers);
    }
}
