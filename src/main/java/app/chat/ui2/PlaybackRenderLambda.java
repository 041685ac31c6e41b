/*
 * Replays MessageUiKt.FileInfoText with a captured modifier, style, two long values, a text and an
 * int line limit, and adds the Composer at invoke time.
 */
package app.chat.ui2;

import app.functional.Modifier2;
import app.text.TextStyle2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class PlaybackRenderLambda implements Function2 {
    public final Modifier2 key;
    public final TextStyle2 style;
    public final long color;
    public final String text;
    public final long fontSize;
    public final int maxLines;
    public final int changed;
    public final int changed2;

    public PlaybackRenderLambda(Modifier2 modifier2, TextStyle2 textStyle2, long j, String str, long j2, int i, int i2, int i3) {
        this.key = modifier2;
        this.style = textStyle2;
        this.color = j;
        this.text = str;
        this.fontSize = j2;
        this.maxLines = i;
        this.changed = i2;
        this.changed2 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit of changed is set first, so 4 becomes 5, and the result goes through
        // updateChangedFlags. changed2 is passed unchanged.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
        MessageUiKt.FileInfoText(this.key, this.style, this.color, this.text, this.fontSize, this.maxLines, composer, updateChangedFlags, this.changed2);
        return Unit.INSTANCE;
    }
}
