/*
 * Carries the arguments for either TaskList or TaskRow, both in TaskComposablesKt, and replays the
 * chosen call when invoked with a composer, returning Unit. The two constructors take the same
 * values in different orders, and the one used fixes mode for the life of the object. Both calls
 * receive their arguments in one shared order, beginning with the two processed masks, defaults
 * and the composer.
 */
package app.swipe2;

import app.collections.LooperNameMap;
import java.util.List;
import app.model2.Notification2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Lambda-ClassTemplate fuer TaskList / TaskRow.
 * `mode` 0 == TaskList, `mode` 1 == TaskRow.
 **/
public final class TextFieldLambda implements Function2 {
    /**
     * Being final, mode cannot change after construction; invoke's default branch catches every
     * value other than 0.
     */
    public final int mode;
    public final T0.r_2 modifier;
    public final Notification2 notification;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean selected;
    public final boolean expanded;
    public final String value;
    /**
     * items is held as a raw List and value as a String; both are forwarded unchanged to whichever
     * composable runs.
     */
    public final List items;
    public final LooperNameMap nameMap;
    /**
     * The five Function1 callbacks are not called here. Their order in each call must match the
     * composable's parameters, since any two could be swapped without a compile error.
     */
    public final Function1 onValueChange;
    public final Function1 onReactionToggle;
    public final Function1 onSelectReactionCategory;
    public final Function1 onHideReactionDetail;
    public final Function1 onItemClick;
    /**
     * changed and changed1 are the two change masks both composables take; defaults is forwarded
     * untouched.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    // TaskList constructor
    public TextFieldLambda(T0.r_2 modifier, Notification2 notification, boolean enabled, boolean readOnly,
            boolean selected, boolean expanded, String value, List items, LooperNameMap nameMap,
            Function1 onValueChange, Function1 onReactionToggle, Function1 onSelectReactionCategory,
            Function1 onHideReactionDetail, Function1 onItemClick, int changed, int changed1, int defaults) {
        // Here notification comes second and items right after value. Because the TaskRow
        // constructor moves both, the argument types at a call site decide which composable runs.
        this.mode = 0;  // TaskList
        this.modifier = modifier;
        this.notification = notification;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.selected = selected;
        this.expanded = expanded;
        this.value = value;
        this.items = items;
        this.nameMap = nameMap;
        this.onValueChange = onValueChange;
        this.onReactionToggle = onReactionToggle;
        this.onSelectReactionCategory = onSelectReactionCategory;
        this.onHideReactionDetail = onHideReactionDetail;
        this.onItemClick = onItemClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    // TaskRow constructor
    public TextFieldLambda(T0.r_2 modifier, boolean enabled, boolean readOnly, boolean selected,
            boolean expanded, String value, Notification2 notification, LooperNameMap nameMap,
            Function1 onValueChange, Function1 onReactionToggle, Function1 onSelectReactionCategory,
            Function1 onHideReactionDetail, Function1 onItemClick, List items, int changed, int changed1,
            int defaults) {
        // The TaskRow form puts notification after value and items after onItemClick.
        this.mode = 1;  // TaskRow
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.selected = selected;
        this.expanded = expanded;
        this.value = value;
        this.notification = notification;
        this.nameMap = nameMap;
        this.onValueChange = onValueChange;
        this.onReactionToggle = onReactionToggle;
        this.onSelectReactionCategory = onSelectReactionCategory;
        this.onHideReactionDetail = onHideReactionDetail;
        this.onItemClick = onItemClick;
        this.items = items;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0: {
                H0.o_2 composer = (H0.o_2) obj;
                ((Integer) obj2).intValue();
                // The lowest bit is forced on for the first mask only, so changed 2 becomes 3
                // while changed1 2 stays 2 before H0.t_2.s.
                int changedFlags = H0.t_2.s(changed | 1);
                int changedFlags2 = H0.t_2.s(changed1);
                TaskComposablesKt.TaskList(changedFlags, changedFlags2, defaults, composer, modifier, value, items, onValueChange, onReactionToggle, onSelectReactionCategory, onHideReactionDetail, onItemClick, nameMap, notification, enabled, readOnly, selected, expanded);
                return Unit.INSTANCE;
            }
            default: {
                H0.o_2 composer = (H0.o_2) obj;
                ((Integer) obj2).intValue();
                // The flag handling matches the TaskList branch, and the argument list is
                // identical; only the called composable differs.
                int changedFlags3 = H0.t_2.s(changed | 1);
                int changedFlags4 = H0.t_2.s(changed1);
                TaskComposablesKt.TaskRow(changedFlags3, changedFlags4, defaults, composer, modifier, value, items, onValueChange, onReactionToggle, onSelectReactionCategory, onHideReactionDetail, onItemClick, nameMap, notification, enabled, readOnly, selected, expanded);
                return Unit.INSTANCE;
            }
        }
    }
}
