/*
 * Continuation for a suspend call on the CaseDispatcher; on resume it stores the result, sets the
 * top bit of stateBits and calls the dispatcher's invoke again with null and itself.
 */
package app.agenda;

import app.theme.CaseDispatcher;

public final class StatusUpdateContinuation extends Id.c_2 {
    public final CaseDispatcher repository;
    public int stateBits;
    public Object result;

    public StatusUpdateContinuation(CaseDispatcher chatImportRepositoryImpl, Gd.a_2 continuation2) {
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
