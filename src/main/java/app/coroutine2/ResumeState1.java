/*
 * Continuation for DateFormats.fetch: on resumption it keeps the incoming result, sets the top bit
 * of label and calls fetch again with itself, returning fetch's value.
 */
package app.coroutine2;

import app.coroutine.context.Continuation2;

import coroutines.ContinuationImpl;

public final class ResumeState1 extends ContinuationImpl {
    public Object result;
    public int label;
    public final DateFormats dateFormats;

    public ResumeState1(DateFormats dateFormats, Continuation2 continuation) {
        super(continuation);
        this.dateFormats = dateFormats;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the state machine as resumed.
        this.label |= Integer.MIN_VALUE;
        // Only bit 31 changes, so a label of 2 becomes 0x80000002 and the low bits survive; the
        // ordinary argument to fetch is null on this call.
        return this.dateFormats.fetch(null, this);
    }
}
