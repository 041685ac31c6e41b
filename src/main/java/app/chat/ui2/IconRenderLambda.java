/*
 * Replays MessageUiKt.MessageStatusIndicator with a captured MessageStatus2 value, a size and two
 * masks each time it is invoked with a Composer.
 */
package app.chat.ui2;

import app.model2.MessageStatus2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class IconRenderLambda implements Function2 {
    public final MessageStatus2 modifier;
    public final float size;
    public final int changed;
    public final int changed2;

    public IconRenderLambda(MessageStatus2 messageStatus2, float f, int i, int i2) {
        this.modifier = messageStatus2;
        this.size = f;
        this.changed = i;
        this.changed2 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The first mask gets its lowest bit set before updateChangedFlags, so 0 becomes 1. The
        // second mask is passed unchanged.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
        MessageUiKt.MessageStatusIndicator(this.modifier, this.size, composer, updateChangedFlags, this.changed2);
        return Unit.INSTANCE;
    }
}
