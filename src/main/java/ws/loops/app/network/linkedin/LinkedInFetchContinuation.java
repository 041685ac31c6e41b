/*
 * Resumes LinkedIn.exchangeAuthorizationCode, recording the resumed result and label, and returns
 * either the suspension marker or the outcome wrapped in a Result.
 */
package ws.loops.app.network.linkedin;

import results.Result;

import java.io.Serializable;

import coroutines.ContinuationImpl;

import continuations.Continuation;

import app.coroutine.CoroutineSingletons;

public final class LinkedInFetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LinkedIn linkedInApi;

    public LinkedInFetchContinuation(LinkedIn linkedInApi, Continuation continuation) {
        super(continuation);
        this.linkedInApi = linkedInApi;
    }

    @Override
    public final Object invokeSuspend(
            Object result) {
        this.result = result;
        // Sets the sign bit of label before this object is passed back as the continuation.
        this.label |= Integer.MIN_VALUE;
        // All four request arguments are null here; only the continuation is supplied.
        Serializable object2 = this.linkedInApi.exchangeAuthorizationCode(null, null, null, null, this);
        // A suspension passes through unchanged; any other Serializable result is wrapped in
        // Result.
        return object2 == CoroutineSingletons.COROUTINE_SUSPENDED ? object2 : new Result(object2);
    }
}
