/*
 * Captures the six arguments of one ToggleActionButton call so that the call can be run again
 * later as a two-argument function taking a Composer and an Integer. On each invoke the stored
 * values are forwarded unchanged, and only the change mask is adjusted.
 */
package app.callbacks3;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BoxedParamsLambda implements Function2 {
    public final boolean arg0;
    public final float arg1;
    public final float arg2;
    public final Function1 arg3;
    public final Function0 arg4;
    public final int $changed;

    public BoxedParamsLambda(boolean z, float f, float f2, Function1
            function1, Function0 function0, int i) {
        this.arg0 = z;
        this.arg1 = f;
        this.arg2 = f2;
        this.arg3 = function1;
        this.arg4 = function0;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is forced on before the mask goes through updateChangedFlags, so a stored value of
        // 6 is handed over as 7.
        int updateChangedFlags = ComposeUtils.updateChangedFlags($changed | 1);
        ChatComponentsKt.ToggleActionButton(arg0, arg1, arg2, arg3, arg4, $composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
