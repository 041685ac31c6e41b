/*
 * Renders a message body as a two-argument function of a composer and an int flags value. When
 * rendering goes ahead, MessageUtils.isEmojiOnly chooses between two layouts. If it returns true,
 * the body goes to MessageUiKt.SelectableText, using ThemeTokens3.paddingStartRow combined with
 * MessageRenderer.emojiModifier. Otherwise the body goes to MessageRenderer.renderTextBlock with
 * paddingStartRow alone. Both layouts get the same text, style and three callbacks, but viewMode,
 * contentDescription and label reach only the text-block path.
 */
package app.chat.ui2;

import app.model2.MessageStatus2;

import errors.ComposeErrors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.theme.ThemeTokens3;

import util.MessageUtils;

import ws.loops.common.model.Message;

public final class MessageBodyComposable implements Function2 {
    public final Message message;
    public final CharSequence text;
    public final v1.G_2 style;
    public final Function1 onSelect;
    public final Function0 onClick;
    public final Function0 onLongPress;
    public final int viewMode;
    public final String contentDescription;
    public final MessageStatus2 label;

    public MessageBodyComposable(Message message, CharSequence text, v1.G_2 style, Function1 onSelect, Function0 onClick, Function0 onLongPress, int viewMode, String contentDescription, MessageStatus2 label) {
        this.message = message;
        this.text = text;
        this.style = style;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.onLongPress = onLongPress;
        this.viewMode = viewMode;
        this.contentDescription = contentDescription;
        this.label = label;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        H0.o_2 composer = (H0.o_2) obj;
        H0.s_2 composerImpl;
        // Skip recomposition when nothing changed and the composer allows it
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (H0.s_2) composer).I()) {
            composerImpl.Y();
        } else {
            boolean emojiOnly = MessageUtils.isEmojiOnly(this.message);
            if (emojiOnly) {
                H0.s_2 composerImpl1 = (H0.s_2) composer;
                // Each branch opens with e0 and its own integer constant, and ends with s(false)
                // on the same composer. The constants differ between the two branches.
                composerImpl1.e0(976479802);
                T0.r_2 emojiModifier = ThemeTokens3.paddingStartRow.k(MessageRenderer.emojiModifier);
                Function0 onClick = this.onClick;
                Function0 onLongPress = this.onLongPress;
                // The text, style and three callbacks come from this object's fields. The zeros,
                // 0L and the trailing 116 are fixed literals, not taken from any field.
                MessageUiKt.SelectableText(emojiModifier, this.text, 0, this.style, 0L, 0, 0, this.onSelect, onClick, onLongPress, composerImpl1, 0, 116);
                composerImpl1.s(false);
            } else {
                if (emojiOnly) {
                    throw ComposeErrors.unexpectedBranch((H0.s_2) composer, -384143967, false);
                }
                H0.s_2 composerImpl1 = (H0.s_2) composer;
                composerImpl1.e0(977197173);
                T0.r_2 rowModifier = ThemeTokens3.paddingStartRow;
                Function0 onClick = this.onClick;
                Function0 onLongPress = this.onLongPress;
                // Unlike the emoji path, this call passes viewMode, contentDescription and label.
                // It ends with the fixed ints 6 and 0 instead of values derived from the flags
                // argument.
                MessageRenderer.renderTextBlock(rowModifier, this.viewMode, this.text, this.style, this.contentDescription, this.label, this.onSelect, onClick, onLongPress, composerImpl1, 6, 0);
                composerImpl1.s(false);
            }
        }
        return Unit.INSTANCE;
    }
}
