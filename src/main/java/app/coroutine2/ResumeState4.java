/*
 * Continuation for the six-argument DateFormats.execute, exposing four saved slots, including a
 * boolean, for other code. Resuming stores the result and sets the sign bit of label.
 */
package app.coroutine2;

import app.coroutine.context.Continuation2;

import coroutines.ContinuationImpl;

public final class ResumeState4 extends ContinuationImpl {
    public Object result;
    public int label;
    public Object savedFirst;
    public Object savedSecond;
    public OwnerHolder savedHolder;
    public boolean savedFlag;
    public final DateFormats dateFormats;

    public ResumeState4(DateFormats dateFormats, Continuation2 continuation) {
        super(continuation);
        this.dateFormats = dateFormats;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the state machine as resumed.
        this.label |= Integer.MIN_VALUE;
        // All five ordinary arguments go in as null or false; only this continuation carries state
        // into the re-entered execute call.
        return this.dateFormats.execute(null, null, false, null, null, this);
    }
}
