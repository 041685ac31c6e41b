/*
 * Restart lambda that re-runs CategoryComposablesKt.ActionButtonRow with a captured modifier,
 * three booleans and two callbacks, plus the Composer given to invoke. Only the first change-flag
 * word gets its lowest bit set and goes through ComposeUtils.updateChangedFlags, while the second
 * is forwarded unchanged.
 */
package app.ui.categories;

import app.functional.Modifier;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CheckableItemContent implements Function2 {
    public final Modifier $modifier;
    public final boolean $scrollToFocus;
    public final boolean $checked;
    public final boolean $enabled;
    public final Function0 $onConfirm;
    public final Function0 $onCancel;
    public final int $$changed;
    public final int $$changed1;

    public CheckableItemContent(final Modifier $modifier, final boolean $scrollToFocus, final boolean $checked, final boolean $enabled, final Function0 $onConfirm, final Function0 $onCancel, final int $$changed, final int $$changed1) {
        this.$modifier = $modifier;
        this.$scrollToFocus = $scrollToFocus;
        this.$checked = $checked;
        this.$enabled = $enabled;
        this.$onConfirm = $onConfirm;
        this.$onCancel = $onCancel;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
    }
    
    @Override
    public final Object invoke(Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // The Integer argument is unboxed and ignored, and the stored flags are used instead. For
        // example, a stored $$changed of 0 is passed as updateChangedFlags(0x1), and $$changed1
        // goes out as stored.
        CategoryComposablesKt.ActionButtonRow(this.$modifier, this.$scrollToFocus, this.$checked, this.$enabled, this.$onConfirm, this.$onCancel, composer, ComposeUtils.updateChangedFlags(this.$$changed | 0x1), this.$$changed1);
        return Unit.INSTANCE;
    }
}
