/*
 * Holds the suspended state of RealmBackgroundSyncWorker.doWork. Each resumption stores the
 * incoming value in result, sets the sign bit of label and calls doWork again with this object,
 * returning what it returns.
 */
package app.work.continuations;

import java.util.List;

import app.channel.sync.MessageStore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ws.loops.app.util.workmanager.RealmBackgroundSyncWorker;

/**
 * Continuation class for {@link RealmBackgroundSyncWorker}.
 *
 */
public final class RealmBackgroundSyncContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final RealmBackgroundSyncWorker worker;

    public RealmBackgroundSyncWorker savedWorker;
    /**
     * cursor, index, count and items are public and never assigned in this class. They start as
     * null, 0, 0 and null.
     */
    public MessageStore cursor;
    public int index;
    public int count;
    public List items;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }

    public RealmBackgroundSyncContinuation(RealmBackgroundSyncWorker realmBackgroundSyncWorker, Continuation continuation) {
        super(continuation);
        this.worker = realmBackgroundSyncWorker;
    }

}
