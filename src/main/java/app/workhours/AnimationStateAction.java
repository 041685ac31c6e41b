/*
 * Click action for a time picker. It records which picker edge is active, reports true through the
 * callback and stores the chosen value. Variant 0 selects StartPickerAction and every other
 * variant selects EndPickerAction; otherwise the three steps run the same way and in the same
 * order.
 */
package app.workhours;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AnimationStateAction implements Function0<Unit> {
    /**
     * 0 picks the start edge; any other value, negatives included, picks the end edge.
     */
    public final int variant;
    public final Function1 callback;
    public final String value;
    public final MutableState edgeState;
    public final MutableState valueState;

    public AnimationStateAction(Function1 callback, String value, MutableState edgeState, MutableState valueState, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.value = value;
        this.edgeState = edgeState;
        this.valueState = valueState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                TimePickerAction accountDetailsFlowCollector = TimePickerAction.StartPickerAction;
                float f = WorkHoursKt.ItemWidth;
                this.edgeState.setValue(accountDetailsFlowCollector);
                // The edge state is set before the callback runs, so anything the callback reads
                // from edgeState already holds the new edge; the value state is written last.
                this.callback.invoke(Boolean.TRUE);
                this.valueState.setValue(this.value);
                return Unit.INSTANCE;
            default:
                TimePickerAction accountDetailsFlowCollector2 = TimePickerAction.EndPickerAction;
                float f2 = WorkHoursKt.ItemWidth;
                this.edgeState.setValue(accountDetailsFlowCollector2);
                this.callback.invoke(Boolean.TRUE);
                this.valueState.setValue(this.value);
                return Unit.INSTANCE;
        }
    }
}
