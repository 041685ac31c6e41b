/*
 * Replays MessageUiKt.TintedIcon with a captured long, a size and two masks, and supplies the
 * Composer at invoke.
 */
package app.chat.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class SpacerRenderLambda implements Function2 {
    public final long color;
    public final float size;
    public final int changed;
    public final int changed2;

    /**
     * The long is the last constructor parameter but the first argument of the TintedIcon call.
     */
    public SpacerRenderLambda(float f, int i, int i2, long j) {
        this.color = j;
        this.size = f;
        this.changed = i;
        this.changed2 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // changed gets its lowest bit set, so 2 becomes 3. changed2 is passed unchanged.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
        MessageUiKt.TintedIcon(this.color, this.size, composer, updateChangedFlags, this.changed2);
        return Unit.INSTANCE;
    }
}
