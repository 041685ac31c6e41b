/*
 * Continuation used when EmailOtpViewModel.replaceEmail suspends. Its fields hold the label,
 * response, request and view-model references across a suspension. On resume, invokeSuspend stores
 * the incoming result, flags the label and calls replaceEmail again with this same object.
 */
package app.onboarding.otp;

import result.Result;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.signin.AccountService;
import coroutines.ContinuationImpl;

import ws.loops.app.viewModel.onboarding.otp.EmailOtpViewModel;
import ws.loops.common.network.EmailEndpoint;

public final class EmailOtpReplaceContinuation extends ContinuationImpl {
    public int label;
    public EmailEndpoint.EmailReplaceResponse response;
    public Object result;
    public AccountService request;
    public final EmailOtpViewModel viewModel;
    public EmailOtpViewModel viewModelRef;
    public EmailOtpViewModel savedViewModel;

    public EmailOtpReplaceContinuation(EmailOtpViewModel viewModel, Continuation2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the continuation as resumed for the state machine
        this.label |= Integer.MIN_VALUE;
        Object replaceResult = EmailOtpViewModel.replaceEmail(this.viewModel, this);
        // The suspension marker is passed up unchanged; any other value is wrapped in a Result.
        return replaceResult == CoroutineSingletons.COROUTINE_SUSPENDED ? replaceResult : new Result(replaceResult);
    }
}
