/*
 * Holds saved state for resuming the static ScheduleCalenderEventViewModel.convertChannelToRemote.
 * The view model given to the constructor is kept in scheduleViewModel2; scheduleViewModel,
 * channel and scheduleViewModelRef are not set here.
 */
package app.coroutines;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import ws.loops.app.viewModel.ScheduleCalenderEventViewModel;
import ws.loops.common.model.Channel;

// Continuation state of ScheduleCalenderEventViewModel.convertChannelToRemote.
public final class ScheduleEventContinuation extends ContinuationImpl {
    public final ScheduleCalenderEventViewModel scheduleViewModel2;
    public ScheduleCalenderEventViewModel scheduleViewModel;
    public Channel channel;
    public ScheduleCalenderEventViewModel scheduleViewModelRef;
    public Object stepResult;
    public int label;

    public ScheduleEventContinuation(ScheduleCalenderEventViewModel scheduleCalenderEventViewModel, Continuation2 c) {
        super(c);
        this.scheduleViewModel2 = scheduleCalenderEventViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the awaited result and sets the sign bit of label, then calls
        // convertChannelToRemote with scheduleViewModel2 and this object.
        this.stepResult = result;
        this.label |= Integer.MIN_VALUE;
        return ScheduleCalenderEventViewModel.convertChannelToRemote(scheduleViewModel2, this);
    }
}
