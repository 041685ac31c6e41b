/*
 * Renders a text value in one of two ways, chosen by its runtime type each time it runs as a
 * composable body. A String goes to TextComponent.Text with the color, line limit, overflow, wrap
 * and style, while AnnotatedText goes to MessageUiKt.ClickableMessageText, the only path that
 * receives the layout and click callbacks.
 */
package app.chat.ui2;

import app.channel2.TextComponent;
import app.functional.Modifier2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposerImpl;
import style.IntState;
import text.AnnotatedText;
import text.TextStyle2;

public final class TextLambda implements Function2 {
    public final int maxLines;
    public final CharSequence text;
    public final Modifier2 modifier;
    public final long color;
    public final int softWrap;
    public final TextStyle2 textStyle;
    public final int overflow;
    public final Function1 onTextLayout;
    public final Function0 onLongClick;
    public final Function0 onClick;

    /**
     * Parameters i, i2 and i3 become maxLines, overflow and softWrap, in that order.
     */
    public TextLambda(CharSequence charSequence, Modifier2 modifier, long j, int i, int i2, int i3, TextStyle2 textStyle, Function1 function1, Function0 function0, Function0 function02) {
        this.text = charSequence;
        this.modifier = modifier;
        this.color = j;
        this.maxLines = i;
        this.overflow = i2;
        this.softWrap = i3;
        this.textStyle = textStyle;
        this.onTextLayout = function1;
        this.onClick = function0;
        this.onLongClick = function02;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int iIntValue = ((Number)obj2).intValue();
        ComposerImpl composerImpl = (ComposerImpl)((Composer)obj);
        // Runs the body unless the low two flag bits equal 2 and the composer can skip.
        if((iIntValue & 3) != 2 || !composerImpl.getSkipping()) {
            CharSequence charSequence = this.text;
            // Each branch opens a group with its own key, so switching the text between String and
            // AnnotatedText replaces the earlier group instead of reusing it.
            if(charSequence instanceof String) {
                composerImpl.startReplaceableGroup(365179126);
                String str = (String)charSequence;
                Modifier2 modifier = this.modifier;
                long j = this.color;
                // maxLines is wrapped in a new IntState on each run of this branch.
                IntState intState = new IntState(this.maxLines);
                TextComponent.Text(str, modifier, j, 0L, null, null, null, 0L, null, intState, 0L, this.overflow, false, this.softWrap, 0, null, this.textStyle, composerImpl, 0, 0, 54776);
                composerImpl.endReplaceableGroup(false);
            } else if(charSequence instanceof AnnotatedText) {
                composerImpl.startReplaceableGroup(365538943);
                MessageUiKt.ClickableMessageText(this.modifier, (AnnotatedText)charSequence, this.textStyle, this.color, this.softWrap, this.overflow, this.onTextLayout, this.onClick, this.onLongClick, composerImpl, 0, 0);
                composerImpl.endReplaceableGroup(false);
            } else {
                composerImpl.startReplaceableGroup(365973625);
                composerImpl.endReplaceableGroup(false);
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
