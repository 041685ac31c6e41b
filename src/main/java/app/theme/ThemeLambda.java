/*
 * One Function2 class serves two composable call sites, chosen by switching_field. A value of 0
 * calls AppTheme.ProvideAppTheme, and any other value calls
 * MediaQualityBottomSheetScreen.HdrSelector. Each call passes the captured boolean, callback and
 * adjusted change flags, together with the Composer given to invoke.
 */
package app.theme;

import app.sheet.MediaQualityBottomSheetScreen;
import core.ActionCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class ThemeLambda implements Function2 {
    public final int $changed;
    public final boolean $darkTheme;
    public final ActionCallback function;
    public final int switching_field;

    /**
     * function is stored as an ActionCallback and cast at call time to the Function2 or Function1
     * that the chosen target expects. A callback of the wrong shape for switching_field fails
     * there with a ClassCastException.
     */
    public ThemeLambda(boolean darkTheme, ActionCallback actionCallback, int changed, int switchingField) {
        this.switching_field = switchingField;
        this.$darkTheme = darkTheme;
        this.function = actionCallback;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int switchingField = this.switching_field;
        ActionCallback actionCallback = this.function;
        boolean darkTheme = this.$darkTheme;
        int changed = this.$changed;
        switch (switchingField) {
            case 0:
                Function2 function2 = (Function2) actionCallback;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // changed | 1 sets the lowest bit before ComposeUtils.updateChangedFlags; for
                // example, 6 becomes 7. Both branches make the same adjustment.
                AppTheme.ProvideAppTheme(darkTheme, function2, composer, ComposeUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                Function1<Boolean, Unit> function1 = (Function1) actionCallback;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                MediaQualityBottomSheetScreen.HdrSelector(darkTheme, function1, composer2, ComposeUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
