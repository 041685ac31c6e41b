/*
 * Clears the end date-time selection of a CreateMeetingViewModel when invoked and returns Unit.
 * Variant 0 and every other variant run the same code, setting endDateTimeState to null.
 */
package app.viewModel.createMeeting;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.coroutines4.MutableStateFlow;

import ws.loops.app.viewModel.createMeeting.CreateMeetingViewModel;

public final class ResetSelectionAction implements Function0 {
    public final int variant;
    public final CreateMeetingViewModel $tmp0;

    public ResetSelectionAction(CreateMeetingViewModel createMeetingViewModel, int i) {
        this.variant = i;
        this.$tmp0 = createMeetingViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        CreateMeetingViewModel createMeetingViewModel = this.$tmp0;
        switch (i) {
            case 0:
                MutableStateFlow mutableStateFlow = createMeetingViewModel.endDateTimeState;
                Object value;
                // Reads the current value and retries until compareAndSet swaps that exact value
                // for null, so a write landing between the read and the swap triggers another pass
                // instead of a failed reset.
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, null));
                return Unit.INSTANCE;
            default:
                MutableStateFlow mutableStateFlow2 = createMeetingViewModel.endDateTimeState;
                Object value2;
                do {
                    value2 = mutableStateFlow2.getValue();
                } while (!mutableStateFlow2.compareAndSet(value2, null));
                return Unit.INSTANCE;
        }
    }
}
