/*
 * Continuation for a suspend call on the CaseDispatcher; on resume it saves the result, sets the
 * top bit of stateBits and calls invoke on the dispatcher again with null and itself.
 */
package app.agenda;

import app.theme.CaseDispatcher;

public final class StatusRefreshContinuation extends Id.c_2 {
    public final CaseDispatcher repository;
    public int stateBits;
    public Object result;

    public StatusRefreshContinuation(CaseDispatcher chatImportRepositoryImpl, Gd.a_2 continuation2) {
        super(continuation2);
        this.repository = chatImportRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= 0x80000000;
        return this.repository.invoke(null, this);
    }
}
