/*
 * A composable body that lays out a message's selectable text and then its time row. It uses fixed
 * paddings from MessageRenderer and the captured text, style, callbacks, label and status. Unlike
 * the replay lambdas beside it, it reads its second argument as a mask and can skip its own group.
 */
package app.chat.ui2;

import app.functional.Modifier2;
import app.model2.MessageStatus2;
import app.text.TextStyle2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposerImpl;

public final class TopBarLambda implements Function2 {
    public final CharSequence text;
    public final TextStyle2 style;
    public final Function1 onValueChange;
    public final Function0 onStart;
    public final Function0 onEnd;
    public final String label;
    public final MessageStatus2 modifier;

    public TopBarLambda(CharSequence charSequence, TextStyle2 textStyle2, Function1 function1, Function0 function0, Function0 function02, String str, MessageStatus2 messageStatus2) {
        this.text = charSequence;
        this.style = textStyle2;
        this.onValueChange = function1;
        this.onStart = function0;
        this.onEnd = function02;
        this.label = str;
        this.modifier = messageStatus2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composerImpl;
        Composer composer = (Composer) obj;
        CharSequence charSequence = this.text;
        // Skip the group when nothing changed and the composer is skipping
        if ((((Number) obj2).intValue() & 3) != 2 || !(composerImpl = (ComposerImpl) composer).isSkipping()) {
            Modifier2 modifier2 = MessageRenderer.textPadding;
            Function0 function0 = this.onStart;
            Function0 function02 = this.onEnd;
            // SelectableText receives onValueChange as its single-argument callback and onStart
            // and onEnd as its two no-argument callbacks.
            MessageUiKt.SelectableText(modifier2, charSequence, 0, this.style, 0L, 0, 0, this.onValueChange, function0, function02, composer, 6, 116);
            MessageUiKt.MessageTimeRow(MessageRenderer.emptyPadding, this.label, 0L, this.modifier, composer, 6, 4);
        } else {
            composerImpl.skipCurrentGroup();
        }
        return Unit.INSTANCE;
    }
}
