/*
 * Continuation used when EmailOtpViewModel.verifyCode suspends. On resume, it stores the incoming
 * result, flags the label and calls verifyCode again with itself, so that the call can continue
 * from where it paused.
 */
package app.onboarding.otp;

import result.Result;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

import ws.loops.app.viewModel.onboarding.otp.EmailOtpViewModel;

public final class EmailOtpVerifyContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final EmailOtpViewModel viewModel;
    public EmailOtpViewModel viewModelRef;
    public EmailOtpViewModel savedViewModel;

    public EmailOtpVerifyContinuation(EmailOtpViewModel viewModel, Continuation2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the continuation as resumed for the state machine
        this.label |= Integer.MIN_VALUE;
        Object verifyResult = EmailOtpViewModel.verifyCode(this.viewModel, this);
        // Either the suspension marker, returned unchanged, or the finished value wrapped in a
        // Result.
        return verifyResult == CoroutineSingletons.COROUTINE_SUSPENDED ? verifyResult : new Result(verifyResult);
    }
}
