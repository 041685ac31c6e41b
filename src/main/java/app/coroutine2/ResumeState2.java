/*
 * Continuation for DateFormats.fetchWith, with public saved fields that this class never writes.
 * On resumption it stores the result and sets the top bit of label.
 */
package app.coroutine2;

import app.coroutine.context.Continuation2;

import coroutines.ContinuationImpl;

public final class ResumeState2 extends ContinuationImpl {
    public Object result;
    public int label;
    public DateFormats savedDateFormats;
    public Object savedFirst;
    public Object savedSecond;
    public final DateFormats dateFormats;

    public ResumeState2(DateFormats dateFormats, Continuation2 continuation) {
        super(continuation);
        this.dateFormats = dateFormats;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the state machine as resumed.
        this.label |= Integer.MIN_VALUE;
        // It then re-enters fetchWith with null for both ordinary arguments and itself as the
        // continuation, returning whatever fetchWith returns.
        return this.dateFormats.fetchWith(null, null, this);
    }
}
