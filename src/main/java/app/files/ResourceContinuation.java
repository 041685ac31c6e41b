/*
 * Continuation for a suspend call of CaseDispatcher.invoke. On resume it records the result, sets
 * the sign bit of first, and calls invoke again with a null first argument and itself.
 */
package app.files;

import app.theme.CaseDispatcher;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

// Continuation для suspend-вызова CaseDispatcher.invoke.
public final class ResourceContinuation extends ContinuationImpl {
    public final CaseDispatcher repository;
    public Object result;
    public int first;

    public ResourceContinuation(CaseDispatcher repository, Continuation2 continuation2) {
        super(continuation2);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, as a flag invoke can test; the lower bits of first are kept.
        this.first |= Integer.MIN_VALUE;
        return repository.invoke(null, this);
    }
}
