/*
 * Keeps the paused state of CreateMeetingViewModel.reconnectSso: L$0 and L$1 hold a view model and
 * a Function1, result the resume value, and label the step.
 */
package app.viewModel.createMeeting;

import kotlin.jvm.functions.Function1;

import app.coroutine.context.Continuation2;

import coroutines.ContinuationImpl;

import ws.loops.app.viewModel.createMeeting.CreateMeetingViewModel;

public final class CreateMeetingStepContinuation extends ContinuationImpl {
    public CreateMeetingViewModel L$0;
    public Function1 L$1;
    public Object result;
    public int label;
    public final CreateMeetingViewModel this$0;

    public CreateMeetingStepContinuation(CreateMeetingViewModel createMeetingViewModel, Continuation2 continuation) {
        super(continuation);
        this.this$0 = createMeetingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The static reconnectSso is re-entered with this object, passing null, false and null for
        // its other arguments.
        return CreateMeetingViewModel.reconnectSso(this.this$0, null, false, null, this);
    }
}
