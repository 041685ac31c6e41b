/*
 * Replays a MessageUiKt.MessageText call from captured arguments and supplies only the Composer at
 * invoke time.
 */
package app.chat.ui2;

import app.functional.Modifier2;
import app.text.TextStyle2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class LabelRenderLambda implements Function2 {
    public final Modifier2 key;
    public final String text;
    public final boolean enabled;
    public final String contentDescription;
    public final int maxLines;
    public final int overflow;
    public final long color;
    public final TextStyle2 style;
    /**
     * This int is forwarded as an ordinary MessageText argument, placed just before onClick. It
     * never goes through updateChangedFlags.
     */
    public final int changed;
    public final Function1 onClick;
    public final int changed2;
    public final int changed3;

    public LabelRenderLambda(Modifier2 modifier2, String str, boolean z, String str2, int i, int i2, long j, TextStyle2 textStyle2, int i3, Function1 function1, int i4, int i5) {
        this.key = modifier2;
        this.text = str;
        this.enabled = z;
        this.contentDescription = str2;
        this.maxLines = i;
        this.overflow = i2;
        this.color = j;
        this.style = textStyle2;
        this.changed = i3;
        this.onClick = function1;
        this.changed2 = i4;
        this.changed3 = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Here changed2, not changed, gets its lowest bit set before updateChangedFlags, so 2
        // becomes 3. changed3 is passed unchanged as the final argument.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed2 | 1);
        MessageUiKt.MessageText(this.key, this.text, this.enabled, this.contentDescription, this.maxLines, this.overflow, this.color, this.style, this.changed, this.onClick, composer, updateChangedFlags, this.changed3);
        return Unit.INSTANCE;
    }
}
