/*
 * Replays a MessageUiKt.SelectableText call from captured arguments and supplies the Composer at
 * invoke time. The arguments are a modifier, a text, three ints, a style, a long, a layout
 * callback, and click and long-click callbacks.
 */
package app.chat.ui2;

import app.functional.Modifier2;
import app.text.TextStyle2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class TextRenderLambda implements Function2 {
    public final Modifier2 key;
    /**
     * Held as a CharSequence, so this class passes styled text through without converting it to a
     * String.
     */
    public final CharSequence text;
    public final int maxLines;
    public final TextStyle2 style;
    public final long fontSize;
    public final int overflow;
    public final int minLines;
    public final Function1 onTextLayout;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int changed;
    public final int changed2;

    /**
     * The constructor order matches the SelectableText argument order used in invoke. A new
     * argument has to go in at the same position in both places.
     */
    public TextRenderLambda(Modifier2 modifier2, CharSequence charSequence, int i, TextStyle2 textStyle2, long j, int i2, int i3, Function1 function1, Function0 function0, Function0 function02, int i4, int i5) {
        this.key = modifier2;
        this.text = charSequence;
        this.maxLines = i;
        this.style = textStyle2;
        this.fontSize = j;
        this.overflow = i2;
        this.minLines = i3;
        this.onTextLayout = function1;
        this.onClick = function0;
        this.onLongClick = function02;
        this.changed = i4;
        this.changed2 = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets the lowest bit of changed, so 10 becomes 11. changed2 is passed unchanged.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
        MessageUiKt.SelectableText(this.key, this.text, this.maxLines, this.style, this.fontSize, this.overflow, this.minLines, this.onTextLayout, this.onClick, this.onLongClick, composer, updateChangedFlags, this.changed2);
        return Unit.INSTANCE;
    }
}
