/*
 * Resumable frame for TaskRepository.createTask. Besides the resumed value it keeps two iterators,
 * a Notification2 and several untyped slots, none of which this class reads or writes itself.
 */
package app.sync;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation;
import coroutines.ContinuationImpl;
import lang.Result;
import app.model2.Notification2;

import java.io.Serializable;
import java.util.Iterator;

public final class LoadContinuation extends ContinuationImpl {
    public Object AuthResponse;
    public Object CancellationTokenSource;
    public Object element;
    public Notification2 Max;
    public final TaskRepository getMaxUploadRateBps;
    public Object getSignInHintResult;
    public int label;
    public Iterator getSignInIntent;
    public Iterator innerIterator;

    public LoadContinuation(TaskRepository taskRepository, Continuation continuation) {
        super(continuation);
        this.getMaxUploadRateBps = taskRepository;
    }

    @Override  // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.getSignInHintResult = result;
        // Here the counter is named label rather than Max; the OR sets only its sign bit, so 4
        // becomes 0x80000004.
        this.label |= 0x80000000;
        Serializable outcome = this.getMaxUploadRateBps.createTask(null, null, null, null, this);
        // A finished Serializable outcome is wrapped in a Result, while the suspended marker
        // passes through.
        return CoroutineSingletons.COROUTINE_SUSPENDED != outcome ? new Result(outcome) : outcome;
    }
}
