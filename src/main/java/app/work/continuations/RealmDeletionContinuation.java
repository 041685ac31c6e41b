/*
 * Holds the suspended state of RealmDeletionWorker.doWork. Each resumption stores the incoming
 * value, marks label and calls doWork again with this object, passing back its return value.
 */
package app.work.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ws.loops.app.util.workmanager.RealmDeletionWorker;

/**
 * Continuation class for [RealmDeletionWorker].
 *
 */
public final class RealmDeletionContinuation extends ContinuationImpl {
    public Object result;
    public RealmDeletionWorker savedWorker;
    public RealmDeletionWorker savedReceiver;
    public final RealmDeletionWorker worker;
    public int label;
    /**
     * Like savedWorker and savedReceiver, savedName is only declared here and starts as null.
     */
    public String savedName;

    public RealmDeletionContinuation(RealmDeletionWorker realmDeletionWorker, Continuation continuation) {
        super(continuation);
        this.worker = realmDeletionWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
