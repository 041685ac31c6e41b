/*
 * Stores the sixteen arguments of a TaskListUiKt.TaskItem call, among them a notification, an
 * optional Long timestamp and five Function1 callbacks. It replays the call with each composer it
 * is invoked with, returning Unit.
 */
package app.swipe2;

import app.collections.LooperNameMap;
import app.model2.Notification2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Lambda-ClassTemplate fuer TaskItem. **/
public final class PickerLambda implements Function2 {
    public final T0.r_2 modifier;
    public final Notification2 notification;
    public final boolean selected;
    public final boolean enabled;
    public final boolean editing;
    /**
     * timestamp is a boxed Long, so null can be stored and is passed to TaskItem as is.
     */
    public final Long timestamp;
    public final n0.h0_2 colors;
    public final LooperNameMap nameMap;
    /**
     * The five Function1 callbacks share one type, so their positions, kept identical to
     * TaskItem's parameters, are the only thing distinguishing them.
     */
    public final Function1 showDelete;
    public final Function1 onDecrement;
    public final Function1 onShowDateTimePicker;
    public final Function1 onSelect;
    public final Function1 onCountdownFinished;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public PickerLambda(T0.r_2 modifier, Notification2 notification, boolean selected, boolean enabled, boolean editing, Long timestamp, n0.h0_2 colors, LooperNameMap nameMap, Function1 showDelete, Function1 onDecrement, Function1 onShowDateTimePicker, Function1 onSelect, Function1 onCountdownFinished, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.notification = notification;
        this.selected = selected;
        this.enabled = enabled;
        this.editing = editing;
        this.timestamp = timestamp;
        this.colors = colors;
        this.nameMap = nameMap;
        this.showDelete = showDelete;
        this.onDecrement = onDecrement;
        this.onShowDateTimePicker = onShowDateTimePicker;
        this.onSelect = onSelect;
        this.onCountdownFinished = onCountdownFinished;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        H0.o_2 composer = (H0.o_2) obj;
        ((Integer) obj2).intValue();
        // changed has its lowest bit forced on before H0.t_2.s, so 4 becomes 5, while changed1 is
        // passed through H0.t_2.s without it.
        int changedFlags = H0.t_2.s(this.changed | 1);
        int changedFlags2 = H0.t_2.s(this.changed1);
        // Field order is preserved, with the composer and the two masks placed ahead of defaults.
        TaskListUiKt.TaskItem(this.modifier, this.notification, this.selected, this.enabled, this.editing, this.timestamp, this.colors, this.nameMap, this.showDelete, this.onDecrement, this.onShowDateTimePicker, this.onSelect, this.onCountdownFinished, composer, changedFlags, changedFlags2, this.defaults);
        return Unit.INSTANCE;
    }
}
