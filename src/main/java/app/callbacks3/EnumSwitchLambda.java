/*
 * One class serves three button calls, chosen by the variant given at construction: 0 calls
 * SecondaryActionButton, 1 calls ActionButton, and any other value calls MarkChannelButton. All
 * three receive the same stored floats and callbacks, the Composer from the first invoke argument,
 * and the stored mask with bit 0 set and normalised. The enum argument is stored as a plain Enum
 * and cast in each branch to the type that branch expects.
 */
package app.callbacks3;

import app.theme.ButtonStyle;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EnumSwitchLambda implements Function2 {
    /**
     * Chooses the target call in invoke; it is the last constructor argument, after the change
     * mask.
     */
    public final int variant;
    public final Enum arg0;
    public final float arg1;
    public final float arg2;
    public final Function1 arg3;
    public final Function0 arg4;
    public final int $changed;

    public EnumSwitchLambda(Enum enumR, float f, float f2, Function1 onChange, Function0 content, int i, int i2) {
        this.variant = i2;
        this.arg0 = enumR;
        this.arg1 = f;
        this.arg2 = f2;
        this.arg3 = onChange;
        this.arg4 = content;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.variant;
        int changed = $changed;
        Enum enumR = arg0;
        switch (i) {
            case 0:
                ButtonStyle eventStatus = (ButtonStyle) enumR;
                Composer $composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags = ComposeUtils.updateChangedFlags(changed | 1);
                ChatComponentsKt.SecondaryActionButton(eventStatus, arg1, arg2, arg3, arg4, $composer, updateChangedFlags);
                break;
            case 1:
                ButtonStyle eventStatus2 = (ButtonStyle) enumR;
                Composer $composer2 = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags2 = ComposeUtils.updateChangedFlags(changed | 1);
                ChatComponentsKt.ActionButton(eventStatus2, arg1, arg2, arg3, arg4, $composer2, updateChangedFlags2);
                break;
            default:
                // Every variant other than 0 and 1 lands here, so the stored enum must be a
                // ChannelMenuAction or this cast throws ClassCastException; for variants 0 and 1
                // it must be a ButtonStyle.
                ChannelMenuAction channelMenuAction = (ChannelMenuAction) enumR;
                Composer $composer3 = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags3 = ComposeUtils.updateChangedFlags(changed | 1);
                ChatComponentsKt.MarkChannelButton(channelMenuAction, arg1, arg2, arg3, arg4, $composer3, updateChangedFlags3);
                break;
        }
        return Unit.INSTANCE;
    }
}
