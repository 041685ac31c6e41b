/*
 * Stores the arguments of one MessageUiKt.ClickableMessageText call and replays that call each
 * time it is invoked with a Composer. The text, style, colour, alignment, scale and three
 * callbacks are passed again unchanged. The constructor captures every value, and invoke supplies
 * only the composer and a recomputed changed mask.
 */
package app.chat.ui2;

import app.functional.Modifier2;
import app.text.AnnotatedText;
import app.text.TextStyle2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class ButtonRenderLambda implements Function2 {
    public final Modifier2 key;
    public final AnnotatedText image;
    public final TextStyle2 style;
    public final long color;
    public final int alignment;
    public final int contentScale;
    public final Function1 onSuccess;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int changed;
    public final int changed2;

    public ButtonRenderLambda(Modifier2 modifier2, AnnotatedText annotatedText, TextStyle2 textStyle2, long j, int i, int i2, Function1 function1, Function0 function0, Function0 function02, int i3, int i4) {
        this.key = modifier2;
        this.image = annotatedText;
        this.style = textStyle2;
        this.color = j;
        this.alignment = i;
        this.contentScale = i2;
        this.onSuccess = function1;
        this.onClick = function0;
        this.onLongClick = function02;
        this.changed = i3;
        this.changed2 = i4;
    }

    /**
     * The first argument is cast to Composer. The second must be a Number, but its value is not
     * read. The result is always Unit.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets the lowest bit of the captured mask before updateChangedFlags, so changed 4 becomes
        // 5. changed2 is forwarded unchanged as the final argument.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
        MessageUiKt.ClickableMessageText(this.key, this.image, this.style, this.color, this.alignment, this.contentScale, this.onSuccess, this.onClick, this.onLongClick, composer, updateChangedFlags, this.changed2);
        return Unit.INSTANCE;
    }
}
