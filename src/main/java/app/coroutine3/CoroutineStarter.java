/*
 * Starts a coroutine block by intercepting it and handing it to Dispatch.run with Unit as the
 * first value; if starting throws, the failure is delivered to a continuation and then rethrown to
 * the caller.
 */
package app.coroutine3;

import results.Result;
import results.ResultKt;

import intrinsics.CoroutineIntrinsics;
import app.coroutine.context.Continuation2;

import jobs.ContinuationHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import dispatch.Dispatch;

public abstract class CoroutineStarter {
    public static final void startCoroutineUndispatched(Continuation2 block, Continuation2 receiver) {
        try {
            Continuation2 continuationIntercepted = CoroutineIntrinsics.intercepted(block);
            Result.Companion companion = Result.Companion;
            Dispatch.run(continuationIntercepted, Unit.INSTANCE, null);
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            // The continuation sees the failure first, then the same throwable propagates, so both
            // the continuation and the caller observe it.
            receiver.resumeWith(ResultKt.createFailure(e));
            throw e;
        }
    }

    public static void startCoroutineWithReceiver(Function2 block, ContinuationHandle receiver, ContinuationHandle completion) {
        try {
            // receiver and completion are bound into block by wrap before interception; here
            // completion, not receiver, gets any failure.
            Continuation2 continuationIntercepted = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.wrap(receiver, completion, block));
            Result.Companion companion = Result.Companion;
            Dispatch.run(continuationIntercepted, Unit.INSTANCE, null);
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            completion.resumeWith(ResultKt.createFailure(e));
            throw e;
        }
    }
}
