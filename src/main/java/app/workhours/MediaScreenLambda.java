/*
 * Captures every argument of a WorkHoursKt.WorkHoursScreen call so that the call can be repeated
 * with the same values when invoke is handed a composer.
 */
package app.workhours;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import app.model2.WorkingHoursTime;
import app.collections.ItemList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MediaScreenLambda implements Function2 {
    public final WorkingHoursTime $item1;
    public final WorkingHoursTime $item2;
    public final boolean $isItem1Pending;
    public final boolean $isItem2Pending;
    public final boolean $isSelected;
    public final boolean $isSaving;
    public final ItemList $workingHours;
    public final Function1 $onToggle24hMode;
    public final Function1 $onUpdateHours;
    public final Function1 $onToggleOpen;
    public final Function1 $onConflictDetected;
    public final Function1 $onReset;
    /**
     * First changed-flag word of the original call; invoke forces bit 0 on before using it.
     */
    public final int updatedChanged;
    /**
     * Second changed-flag word, passed on without bit 0 being forced.
     */
    public final int updatedChecked;

    public MediaScreenLambda(WorkingHoursTime item1, WorkingHoursTime item2, boolean isItem1Pending, boolean isItem2Pending, boolean isSelected, boolean isSaving, ItemList workingHours, Function1 onToggle24hMode, Function1 onUpdateHours, Function1 onToggleOpen, Function1 onConflictDetected, Function1 onReset, int updatedChanged, int updatedChecked) {
        this.$item1 = item1;
        this.$item2 = item2;
        this.$isItem1Pending = isItem1Pending;
        this.$isItem2Pending = isItem2Pending;
        this.$isSelected = isSelected;
        this.$isSaving = isSaving;
        this.$workingHours = workingHours;
        this.$onToggle24hMode = onToggle24hMode;
        this.$onUpdateHours = onUpdateHours;
        this.$onToggleOpen = onToggleOpen;
        this.$onConflictDetected = onConflictDetected;
        this.$onReset = onReset;
        this.updatedChanged = updatedChanged;
        this.updatedChecked = updatedChecked;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 sets the lowest bit, which Compose reads as a forced recomposition; the second
        // word goes through updateChangedFlags without it.
        int changedInstance = ComposeUtils.updateChangedFlags(this.updatedChanged | 1);
        int changedInstance1 = ComposeUtils.updateChangedFlags(this.updatedChecked);
        // Arguments are positional and several share a type: five Function1 callbacks and four
        // booleans. A new parameter must therefore go in the same place in the constructor, the
        // fields and this call, or values swap without any error.
        WorkHoursKt.WorkHoursScreen(this.$item1, this.$item2, this.$isItem1Pending, this.$isItem2Pending, this.$isSelected, this.$isSaving, this.$workingHours, this.$onToggle24hMode, this.$onUpdateHours, this.$onToggleOpen, this.$onConflictDetected, this.$onReset, composer, changedInstance, changedInstance1);
        return Unit.INSTANCE;
    }
}
