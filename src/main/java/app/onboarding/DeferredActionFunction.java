/*
 * Composable callback that redraws an action row with two labels. It captures three int values, a
 * click handler and the caller's change flags. Each call to invoke passes these unchanged to
 * ScreenComposables.ActionRowWithTwoLabels, together with the Composer it is given.
 */
package app.onboarding;

import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

import app.ui.screens2.ScreenComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeferredActionFunction implements Function2 {
    public final int $rightOfClickme;
    public final int $resStringLeftOfClickme;
    public final int $primaryBtnResId;
    public final Function0 $onClick;
    public final int $$changed;

    public DeferredActionFunction(int i, int i2, int i3, Function0 function0, int i4) {
        this.$rightOfClickme = i;
        this.$resStringLeftOfClickme = i2;
        this.$primaryBtnResId = i3;
        this.$onClick = function0;
        this.$$changed = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on a copy of the captured flags before they go through updateChangedFlags.
        // The field itself stays as it was, so repeated calls start from the same input.
        int iUpdateChangedFlags = ComposeUtils.updateChangedFlags(this.$$changed | 1);
        ScreenComposables.ActionRowWithTwoLabels(this.$rightOfClickme, this.$resStringLeftOfClickme, this.$primaryBtnResId, iUpdateChangedFlags, composer, this.$onClick);
        return Unit.INSTANCE;
    }
}
