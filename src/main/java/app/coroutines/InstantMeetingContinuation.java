/*
 * Serves as the continuation that InstantMeetingViewModel.createInstantMeeting receives, with
 * fields for a Function0, the view model and a Channel beside result and label. On resume, it
 * records the incoming result, marks label and calls createInstantMeeting with itself. A
 * non-suspended return value is wrapped in a Result before going back.
 */
package app.coroutines;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation;
import app.result.Result;
import coroutines.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import ws.loops.app.viewModel.InstantMeetingViewModel;
import ws.loops.common.model.Channel;

public final class InstantMeetingContinuation extends ContinuationImpl {
    public Object L$0;
    public Function0 L$1;
    public InstantMeetingViewModel L$2;
    public Channel L$3;
    public Object result;
    public int label;
    public final InstantMeetingViewModel this$0;

    public InstantMeetingContinuation(InstantMeetingViewModel instantMeetingViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = instantMeetingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE sets the sign bit of label without changing its lower bits.
        this.label |= Integer.MIN_VALUE;
        Object meetingResult = this.this$0.createInstantMeeting(null, null, this);
        return meetingResult == CoroutineSingletons.COROUTINE_SUSPENDED ? meetingResult : new Result<>(meetingResult);
    }
}
