/*
 * Continuation that stores the resumed result, sets the sign bit of label and re-enters
 * AccountDetailsFlowCollector.process with itself. Its other mutable fields are not touched here.
 */
package coroutine;

import java.util.Iterator;
import java.util.Map;

import app.coroutine.context.Continuation2;
import coroutines.SuspendContinuation;
import dispatch.OwnerHolder;

public final class ResumableContinuation extends SuspendContinuation {
    public Map cache;
    public CancellableJob cancellableJob;
    public Iterator iterator;
    public Map jobToHandleMap;
    public int label;
    public final AccountDetailsFlowCollector outer;
    public Object pending;
    public Object result;
    public OwnerHolder source;

    public ResumableContinuation(AccountDetailsFlowCollector accountDetailsFlowCollector, Continuation2 continuation2) {
        super(continuation2);
        this.outer = accountDetailsFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE keeps the low bits, e.g. label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.outer.process(this);
    }
}
