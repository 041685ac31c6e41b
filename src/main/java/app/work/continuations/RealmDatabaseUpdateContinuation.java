/*
 * Holds the suspended state of RealmDatabaseUpdaterWorker.doWork. Resuming stores the incoming
 * value, sets the sign bit of label and calls doWork again with this continuation, returning its
 * value or suspension marker unchanged.
 */
package app.work.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ws.loops.app.util.workmanager.RealmDatabaseUpdaterWorker;

/**
 * Continuation class for [RealmDatabaseUpdaterWorker].
 *
 */
public final class RealmDatabaseUpdateContinuation extends ContinuationImpl {
    public Object result;
    /**
     * savedName, savedFlag, savedWorker, savedReceiver and savedSecondFlag start as null or false,
     * and this class never writes them.
     */
    public String savedName;
    public boolean savedFlag;
    public RealmDatabaseUpdaterWorker savedWorker;
    public RealmDatabaseUpdaterWorker savedReceiver;
    public boolean savedSecondFlag;
    public final RealmDatabaseUpdaterWorker worker;
    public int label;

    public RealmDatabaseUpdateContinuation(RealmDatabaseUpdaterWorker realmDatabaseUpdaterWorker, Continuation continuation) {
        super(continuation);
        this.worker = realmDatabaseUpdaterWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
