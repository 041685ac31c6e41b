/*
 * Re-invokes WorkingHoursContent with a fixed set of arguments whenever it is called with a
 * composer. The constructor captures every argument plus both flag words, and invoke passes them
 * back in the same order with updated flags. All fields are final, so nothing changes between
 * construction and invoke.
 */
package app.settings.screen;

import app.collections.ItemList;
import app.model2.WorkingHoursTime;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;
import workinghours.WorkingHoursScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsItemLambda implements Function2 {
    /**
     * The seventeen captured arguments sit in fields in the order WorkingHoursContent takes them,
     * and invoke relies on that order. Adding or moving a parameter of WorkingHoursContent means
     * updating the constructor, the fields and the call together.
     */
    public final ItemList modifierState;
    public final boolean enabled;
    public final WorkingHoursTime leadingLabel;
    public final WorkingHoursTime trailingLabel;
    public final boolean checked;
    public final boolean expanded;
    public final boolean selected;
    public final boolean focused;
    public final Function0 onClickOne;
    public final Function0 onClickTwo;
    public final Function0 onClickThree;
    public final Function0 onClickFour;
    public final Function1 onChangeOne;
    public final Function1 onChangeTwo;
    public final Function1 onChangeThree;
    public final Function1 onChangeFour;
    public final Function1 onChangeFive;
    /**
     * changedBits and defaultBits are the caller's changed and defaults flag words, and every
     * invoke replays them.
     */
    public final int changedBits;
    public final int defaultBits;

    /**
     * Arguments arrive by position, so swapping two of the same type still compiles but silently
     * changes which value goes where. This applies to the two WorkingHoursTime values and to any
     * of the Function0 or Function1 callbacks.
     */
    public SettingsItemLambda(ItemList itemList, boolean z, WorkingHoursTime workingHoursTime, WorkingHoursTime workingHoursTime2, boolean z2, boolean z3, boolean z4, boolean z5, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, int i, int i2) {
        this.modifierState = itemList;
        this.enabled = z;
        this.leadingLabel = workingHoursTime;
        this.trailingLabel = workingHoursTime2;
        this.checked = z2;
        this.expanded = z3;
        this.selected = z4;
        this.focused = z5;
        this.onClickOne = function0;
        this.onClickTwo = function02;
        this.onClickThree = function03;
        this.onClickFour = function04;
        this.onChangeOne = function1;
        this.onChangeTwo = function12;
        this.onChangeThree = function13;
        this.onChangeFour = function14;
        this.onChangeFive = function15;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is OR-ed into the changed flags before updateChangedFlags, so a changedBits of 0
        // goes in as 1. The defaults word goes through updateChangedFlags without that bit.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changedBits | 1);
        int updateChangedFlags2 = ComposeUtils.updateChangedFlags(this.defaultBits);
        ItemList itemList = this.modifierState;
        boolean z = this.enabled;
        WorkingHoursTime workingHoursTime = this.leadingLabel;
        WorkingHoursTime workingHoursTime2 = this.trailingLabel;
        boolean z2 = this.checked;
        boolean z3 = this.expanded;
        boolean z4 = this.selected;
        boolean z5 = this.focused;
        Function0 function0 = this.onClickOne;
        Function0 function02 = this.onClickTwo;
        Function0 function03 = this.onClickThree;
        Function0 function04 = this.onClickFour;
        Function1 function1 = this.onChangeOne;
        Function1 function12 = this.onChangeTwo;
        Function1 function13 = this.onChangeThree;
        Function1 function14 = this.onChangeFour;
        Function1 function15 = this.onChangeFive;
        // The replayed call uses the composer handed to invoke, so the content is drawn in
        // whichever scope runs this block.
        WorkingHoursScreenKt.WorkingHoursContent(itemList, z, workingHoursTime, workingHoursTime2, z2, z3, z4, z5, function0, function02, function03, function04, function1, function12, function13, function14, function15, composer, updateChangedFlags, updateChangedFlags2);
        // Unit.INSTANCE fills Function2's return type and carries no data.
        return Unit.INSTANCE;
    }
}
