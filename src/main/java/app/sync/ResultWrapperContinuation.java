/*
 * Saved frame for RecaptchaVerifier.executeLoginCheck. Each resume stores the resumed value, sets
 * the top bit of state and calls executeLoginCheck with this frame.
 */
package app.sync;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import results.Outcome;

public final class ResultWrapperContinuation extends ContinuationImpl {
    public final RecaptchaVerifier source;
    public Object result;
    public int state;

    public ResultWrapperContinuation(RecaptchaVerifier recaptchaVerifier, Continuation2 continuation2) {
        super(continuation2);
        this.source = recaptchaVerifier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object executeLoginCheck = this.source.executeLoginCheck(this);
        // A suspension marker is returned unchanged; a finished result is wrapped in an Outcome.
        return executeLoginCheck == CoroutineSingletons.COROUTINE_SUSPENDED ? executeLoginCheck : new Outcome<>(executeLoginCheck);
    }
}
