/*
 * Holds the suspended state of UpdateKnownLoopersWorker.doWork. Each resumption stores the
 * incoming value in result, marks label and calls doWork again with this object.
 */
package app.work.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ws.loops.app.util.workmanager.UpdateKnownLoopersWorker;

/**
 * Continuation class for [UpdateKnownLoopersWorker].
 *
 */
public final class KnownLoopersUpdateContinuation extends ContinuationImpl {
    public Object result;
    public final UpdateKnownLoopersWorker worker;
    /**
     * Besides result, label is the only state kept across suspensions, since the class has no
     * fields for saved locals.
     */
    public int label;

    public KnownLoopersUpdateContinuation(UpdateKnownLoopersWorker updateKnownLoopersWorker, Continuation continuation) {
        super(continuation);
        this.worker = updateKnownLoopersWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
