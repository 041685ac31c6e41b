/*
 * Continuation that, when resumed, stores the result and re-enters collect on the CaseDispatcher
 * it was built for.
 */
package app.attachments;

import app.theme.CaseDispatcher;

import coroutines.ContinuationImpl;

import app.coroutine.context.Continuation2;

public final class ResultContinuation extends ContinuationImpl {
    public final CaseDispatcher owner;
    public Object result;
    public int start;

    public ResultContinuation(CaseDispatcher ChatErrorFlow, Continuation2 Continuation) {
        super(Continuation);
        this.owner = ChatErrorFlow;
    }

    @Override
    public final Object invokeSuspend(Object Object) {
        this.result = Object;
        // The top bit of start is set before re-entry; collect gets a null collector, so this
        // frame is the only state it is handed.
        this.start |= 0x80000000;
        return this.owner.collect(null, this);
    }
}
