/*
 * Continuation used when EmailOtpViewModel.sendOtp suspends. On resume, it records the result,
 * flags the label and calls sendOtp again on the captured view model.
 */
package app.onboarding.otp;

import result.Result;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

import java.io.Serializable;

import ws.loops.app.viewModel.onboarding.otp.EmailOtpViewModel;

public final class EmailOtpSendContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final EmailOtpViewModel viewModel;
    public EmailOtpViewModel viewModelRef;

    public EmailOtpSendContinuation(EmailOtpViewModel viewModel, Continuation2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the continuation as resumed for the state machine
        this.label |= Integer.MIN_VALUE;
        Serializable sendOtp = this.viewModel.sendOtp(this);
        // Returns the suspension marker as is, so the caller suspends too; any finished value is
        // wrapped in a Result.
        return sendOtp == CoroutineSingletons.COROUTINE_SUSPENDED ? sendOtp : new Result(sendOtp);
    }
}
