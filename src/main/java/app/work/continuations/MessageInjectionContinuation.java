/*
 * Holds the suspended state of MessageInjectionWorker.doWork. Each resumption stores the incoming
 * value, flags label and calls doWork again with this object, passing its return straight back.
 */
package app.work.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ws.loops.app.util.workmanager.MessageInjectionWorker;
import ws.loops.common.model.local.EncodedMessage;

/**
 * Continuation class for [MessageInjectionWorker].
 *
 */

public final class MessageInjectionContinuation extends ContinuationImpl {
    public Object result;
    /**
     * encodedMessage, savedWorker, nextSeq and isRetry are only declared here. They start as null,
     * null, null and false.
     */
    public EncodedMessage encodedMessage;
    public MessageInjectionWorker savedWorker;
    public final MessageInjectionWorker worker;
    public String nextSeq;
    public boolean isRetry;
    public int label;

    public MessageInjectionContinuation(MessageInjectionWorker messageInjectionWorker, Continuation continuation) {
        super(continuation);
        this.worker = messageInjectionWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
