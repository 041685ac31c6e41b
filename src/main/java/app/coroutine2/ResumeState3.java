/*
 * Continuation for DateFormats.refresh that also exposes savedDateFormats and savedProvider slots
 * for other code to fill. Resumption stores the result and sets bit 31 of label.
 */
package app.coroutine2;

import app.coroutine.context.Continuation2;

import coroutines.ContinuationImpl;

public final class ResumeState3 extends ContinuationImpl {
    public Object result;
    public int label;
    public DateFormats savedDateFormats;
    public AuthProvider savedProvider;
    public final DateFormats dateFormats;

    public ResumeState3(DateFormats dateFormats, Continuation2 continuation) {
        super(continuation);
        this.dateFormats = dateFormats;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the state machine as resumed.
        this.label |= Integer.MIN_VALUE;
        // Calls refresh with a null first argument and this continuation; refresh's return value,
        // suspended or not, passes straight back to the resumer.
        return this.dateFormats.refresh(null, this);
    }
}
