/*
 * Continuation for MediaUtils.buildAttachmentMessage: on resumption it saves the result, sets the
 * top bit of start and calls that method again with this frame.
 */
package app.attachments;

import app.model2.Attachment;

import coroutines.ContinuationImpl;

import app.coroutine.context.Continuation2;

public final class SuspendCallContinuation extends ContinuationImpl {
    public Attachment attachment;
    public boolean fromCache;
    public boolean enabled;
    public String key;
    public Object result;
    public int start;

    public SuspendCallContinuation(Continuation2 Continuation) {
        super(Continuation);
    }

    @Override
    public final Object invokeSuspend(Object Object) {
        this.result = Object;
        this.start |= 0x80000000;
        // The other three arguments are null; only this object carries state into the call.
        return MediaUtils.buildAttachmentMessage(null, null, null, this);
    }
}
