/*
 * Captures every argument of UserSelectionSection.UserSelectionField so the call can be replayed
 * later. invoke takes the Composer as its first argument, ignores the second, and makes the same
 * call with the stored values. The fields follow the order in which the call takes them.
 */
package app.ui5;

import app.collections.LooperNameMap;
import app.dispatch.tasks2.NewLoopColorScheme;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

public final class ControlLambda implements Function2 {

    /**
     * state, selectedIds and nameMap are held by reference and passed on as they are, so invoke
     * sees them as they stand at call time, not as they were at construction.
     */
    public final NewLoopColorScheme state;
    public final boolean enabled;
    public final String label;
    public final String placeholder;
    public final String text;
    public final Function1 onTextChange;
    public final Set selectedIds;
    public final LooperNameMap nameMap;
    public final Function1 onSelect;
    public final Function1 onRemove;
    public final Function0 onDismiss;
    public final Function0 onDone;
    /**
     * Two changed masks and a defaults mask, passed to UserSelectionField after the stored
     * arguments.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ControlLambda(NewLoopColorScheme state, boolean enabled, String label, String placeholder, String text, Function1 onTextChange, Set selectedIds, LooperNameMap nameMap, Function1 onSelect,
            Function1 onRemove, Function0 onDismiss, Function0 onDone, int changed, int changed1, int defaults) {
        this.state = state;
        this.enabled = enabled;
        this.label = label;
        this.placeholder = placeholder;
        this.text = text;
        this.onTextChange = onTextChange;
        this.selectedIds = selectedIds;
        this.nameMap = nameMap;
        this.onSelect = onSelect;
        this.onRemove = onRemove;
        this.onDismiss = onDismiss;
        this.onDone = onDone;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the first changed mask gets bit 1 set before ComposeUtils.updateChangedFlags.
        // changed1 goes through it unaltered, and defaults is passed as captured.
        int i = ComposeUtils.updateChangedFlags(this.changed | 1);
        int i2 = ComposeUtils.updateChangedFlags(this.changed1);
        UserSelectionSection.UserSelectionField(this.state, this.enabled, this.label, this.placeholder, this.text, this.onTextChange, this.selectedIds, this.nameMap, this.onSelect, this.onRemove, this.onDismiss, this.onDone, composer, i, i2, this.defaults);
        return Unit.INSTANCE;
    }
}
