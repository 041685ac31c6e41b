/*
 * Carries all eighteen arguments of a ComposeUtils.BottomActions call, including nine Function0
 * callbacks. On each invoke, it repeats that call with the given composer before returning Unit.
 * None of the callbacks is invoked by this class.
 */
package app.swipe2;

import app.sync.ControlState;
import app.ui6.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Lambda-ClassTemplate fuer BottomActions. **/
public final class ListItemLambda implements Function2 {
    public final T0.r_2 modifier;
    public final boolean enabled;
    public final boolean checked;
    public final boolean expanded;
    public final ControlState controlState;
    public final float duration;
    /**
     * The nine Function0 fields are held by reference and passed on in declaration order. Because
     * they share one type, their order must match BottomActions' parameter list exactly; mixing
     * two of them up still compiles.
     */
    public final Function0 onModified;
    public final Function0 onExcludeTask;
    public final Function0 startEditingTask;
    public final Function0 onClick;
    public final Function0 findAvailableActionId;
    public final Function0 modificationMode;
    public final Function0 onReminderChange;
    public final Function0 findReaction;
    public final Function0 onOpenApp;
    /**
     * changed and changed1 are the two change masks BottomActions takes; defaults is forwarded
     * untouched as the last argument.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ListItemLambda(T0.r_2 modifier, boolean enabled, boolean checked, boolean expanded, ControlState controlState, float duration, Function0 onModified, Function0 onExcludeTask, Function0 startEditingTask, Function0 onClick, Function0 findAvailableActionId, Function0 modificationMode, Function0 onReminderChange, Function0 findReaction, Function0 onOpenApp, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.checked = checked;
        this.expanded = expanded;
        this.controlState = controlState;
        this.duration = duration;
        this.onModified = onModified;
        this.onExcludeTask = onExcludeTask;
        this.startEditingTask = startEditingTask;
        this.onClick = onClick;
        this.findAvailableActionId = findAvailableActionId;
        this.modificationMode = modificationMode;
        this.onReminderChange = onReminderChange;
        this.findReaction = findReaction;
        this.onOpenApp = onOpenApp;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        H0.o_2 composer = (H0.o_2) obj;
        ((Integer) obj2).intValue();
        // The first mask gets its lowest bit set before H0.t_2.s, so 8 becomes 9; changed1 goes in
        // as stored.
        int changedFlags = H0.t_2.s(this.changed | 1);
        int changedFlags2 = H0.t_2.s(this.changed1);
        // The composer and both processed masks sit between onOpenApp and defaults in the argument
        // list.
        ComposeUtils.BottomActions(this.modifier, this.enabled, this.checked, this.expanded, this.controlState, this.duration, this.onModified, this.onExcludeTask, this.startEditingTask, this.onClick, this.findAvailableActionId, this.modificationMode, this.onReminderChange, this.findReaction, this.onOpenApp, composer, changedFlags, changedFlags2, this.defaults);
        return Unit.INSTANCE;
    }
}
