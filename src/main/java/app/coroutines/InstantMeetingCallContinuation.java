/*
 * Serves as the continuation that InstantMeetingViewModel.startInstantMeeting receives, with
 * fields L$0 to L$2, result and label for that call. On resume, invokeSuspend records the result,
 * sets the sign bit of label and calls startInstantMeeting again with itself. Any value other than
 * COROUTINE_SUSPENDED comes back wrapped in a Result.
 */
package app.coroutines;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation;
import app.model2.AuthProvider;
import app.result.Result;
import coroutines.ContinuationImpl;
import ws.loops.app.viewModel.InstantMeetingViewModel;

public final class InstantMeetingCallContinuation extends ContinuationImpl {
    public AuthProvider L$0;
    public Object L$1;
    public InstantMeetingViewModel L$2;
    public Object result;
    public int label;
    public final InstantMeetingViewModel this$0;

    public InstantMeetingCallContinuation(InstantMeetingViewModel instantMeetingViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = instantMeetingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // intact.
        this.label |= Integer.MIN_VALUE;
        Object meetingResult = this.this$0.startInstantMeeting(null, null, false, this);
        return meetingResult == CoroutineSingletons.COROUTINE_SUSPENDED ? meetingResult : new Result<>(meetingResult);
    }
}
