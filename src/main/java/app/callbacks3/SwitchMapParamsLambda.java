/*
 * Replays one of three composable calls that take the same modifier, boolean flag and callback,
 * chosen by the variant given at construction: 0 calls SwipeToReply, 1 calls ToolbarButton, and
 * any other value calls FlipCameraButton. The Composer comes from the first invoke argument, and
 * the stored mask is normalised with bit 0 set. The callees take the normalised mask and the
 * Composer first, then the modifier, callback and flag.
 */
package app.callbacks3;

import app.ui.screens3.CameraScreenKt;
import app.functional.Modifier2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchMapParamsLambda implements Function2 {
    public final int variant;
    public final Modifier2 arg0;
    public final boolean arg1;
    public final Function0 arg2;
    public final int $changed;

    /**
     * The parameters come in the order modifier, flag, callback, mask, variant; any variant other
     * than 0 or 1 selects FlipCameraButton.
     */
    public SwitchMapParamsLambda(Modifier2 modifier2, boolean z, Function0 function0, int i, int i2) {
        this.variant = i2;
        this.arg0 = modifier2;
        this.arg1 = z;
        this.arg2 = function0;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.variant;
        boolean z = arg1;
        Function0 function0 = arg2;
        Modifier2 modifier = arg0;
        int changed = $changed;
        Composer $composer = (Composer) p1;
        ((Integer) p2).getClass();
        switch (i) {
            case 0:
                int updateChangedFlags = ComposeUtils.updateChangedFlags(changed | 1);
                ChannelItemKt.SwipeToReply(updateChangedFlags, $composer, modifier, function0, z);
                break;
            case 1:
                int updateChangedFlags2 = ComposeUtils.updateChangedFlags(changed | 1);
                CameraScreenKt.ToolbarButton(updateChangedFlags2, $composer, modifier, function0, z);
                break;
            default:
                int updateChangedFlags3 = ComposeUtils.updateChangedFlags(changed | 1);
                CameraScreenKt.FlipCameraButton(updateChangedFlags3, $composer, modifier, function0, z);
                break;
        }
        return Unit.INSTANCE;
    }
}
