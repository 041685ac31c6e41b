/*
 * Replays one of three MessageUiKt icon composables, chosen by the kind given at construction:
 * ReadReceiptIcon, PendingIcon or StatusIcon. Each receives the same size and masks.
 */
package app.chat.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class SliderRenderLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final float size;
    public final int changed2;

    /**
     * The last parameter is the kind, not a mask. 0 selects ReadReceiptIcon, 1 selects PendingIcon
     * and any other value selects StatusIcon.
     */
    public SliderRenderLambda(float f, int i, int i2, int i3) {
        this.kind = i3;
        this.size = f;
        this.changed = i;
        this.changed2 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int i = this.kind;
        float f = this.size;
        int i2 = this.changed2;
        int i3 = this.changed;
        switch (i) {
            case 0:
                // Every branch sets the lowest bit of changed, so 0 becomes 1, and passes changed2
                // unchanged. In these calls the composer is the last argument.
                int updateChangedFlags = ComposeUtils.updateChangedFlags(i3 | 1);
                MessageUiKt.ReadReceiptIcon(f, updateChangedFlags, i2, composer);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = ComposeUtils.updateChangedFlags(i3 | 1);
                MessageUiKt.PendingIcon(f, updateChangedFlags2, i2, composer);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags3 = ComposeUtils.updateChangedFlags(i3 | 1);
                MessageUiKt.StatusIcon(f, updateChangedFlags3, i2, composer);
                return Unit.INSTANCE;
        }
    }
}
