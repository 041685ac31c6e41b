/*
 * Stores every argument of a CameraScreenKt.TabRow call so the Composer can run it again; invoke
 * takes the Composer, unboxes and drops the second argument, and calls TabRow with the stored
 * values and masks.
 */
package app.ui.screens3;

import app.functional.Modifier2;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableCallLambda implements Function2 {
    public final Modifier2 modifier;
    public final boolean enabled;
    public final boolean scrollable;
    public final int selectedIndex;
    public final Function1 onTabSelected;
    public final int changed;
    public final int defaultFlags;

    public ComposableCallLambda(Modifier2 modifier, boolean enabled, boolean scrollable, int selectedIndex, Function1 onTabSelected, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.scrollable = scrollable;
        this.selectedIndex = selectedIndex;
        this.onTabSelected = onTabSelected;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The cast throws ClassCastException if the first argument is not a Composer, and the
        // unboxing below fails the same way for anything but an Integer.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Sets the lowest bit of the stored changed mask before updateChangedFlags; defaultFlags
        // is passed on without this step.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);

        CameraScreenKt.TabRow(this.modifier, this.enabled, this.scrollable, this.selectedIndex, this.onTabSelected, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
