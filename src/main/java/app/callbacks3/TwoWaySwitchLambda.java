/*
 * Replays either a LabelText call or a MediaQualityBottomSheetScreen.TitleSubtitleRow call from a
 * two-argument function given a Composer and an Integer. The constructor used decides which one,
 * since both constructors fill the same fields. Each call receives the normalised first mask, the
 * raw second mask and the Composer, followed by the modifier, the two strings and the boolean.
 */
package app.callbacks3;

import app.functional.Modifier2;
import app.sheet.MediaQualityBottomSheetScreen;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TwoWaySwitchLambda implements Function2 {
    public final int variant;
    public final Modifier2 arg0;
    public final String arg1;
    public final boolean arg2;
    public final String arg3;
    public final int $changed;
    public final int $changed1;

    /**
     * Selects LabelText (variant 0); in this constructor the boolean comes before the second
     * string.
     */
    public TwoWaySwitchLambda(Modifier2 modifier2, String str, boolean enabled, String str2, int i, int i2) {
        this.variant = 0;
        this.arg0 = modifier2;
        this.arg1 = str;
        this.arg2 = enabled;
        this.arg3 = str2;
        this.$changed = i;
        this.$changed1 = i2;
    }

    /**
     * Selects TitleSubtitleRow (variant 1); here the second string comes before the boolean. Both
     * constructors still store the string in arg3 and the boolean in arg2, so invoke does not need
     * to know which constructor was used.
     */
    public TwoWaySwitchLambda(Modifier2 modifier2, String str, String str2, boolean enabled, int i, int i2) {
        this.variant = 1;
        this.arg0 = modifier2;
        this.arg1 = str;
        this.arg2 = enabled;
        this.arg3 = str2;
        this.$changed = i;
        this.$changed1 = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.variant;
        int changed = $changed;
        switch (i) {
            case 0:
                Composer $composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags = ComposeUtils.updateChangedFlags(changed | 1);
                Modifier2 modifier2 = arg0;
                String str = arg1;
                ChatComponentsKt.LabelText(updateChangedFlags, $changed1, $composer, modifier2, str, arg3, arg2);
                break;
            default:
                Composer $composer2 = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags2 = ComposeUtils.updateChangedFlags(changed | 1);
                Modifier2 modifier22 = arg0;
                String str2 = arg1;
                MediaQualityBottomSheetScreen.TitleSubtitleRow(updateChangedFlags2, $changed1, $composer2, modifier22, str2, arg3, arg2);
                break;
        }
        return Unit.INSTANCE;
    }
}
