/*
 * Stores the arguments of one MessageRenderer.renderTextBlock call and replays it when invoked
 * with a composer and an int. Every stored value except changed is passed as held. changed gets
 * bit 0 set and goes through H0.t_2.s first.
 */
package app.chat.ui2;

import app.model2.MessageStatus2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RowComposableLambda implements Function2 {
    public final T0.r_2 modifier;
    /**
     * viewMode, text, style, contentDescription and label keep the same positions as in the direct
     * renderTextBlock call inside MessageBodyComposable.
     */
    public final int viewMode;
    public final CharSequence text;
    public final v1.G_2 style;
    public final String contentDescription;
    public final MessageStatus2 label;
    public final Function1 onSelect;
    public final Function0 onClick;
    public final Function0 onLongPress;
    public final int changed;
    public final int defaults;

    public RowComposableLambda(T0.r_2 modifier, int viewMode, CharSequence text, v1.G_2 style, String contentDescription, MessageStatus2 label, Function1 onSelect, Function0 onClick, Function0 onLongPress, int changed, int defaults) {
        this.modifier = modifier;
        this.viewMode = viewMode;
        this.text = text;
        this.style = style;
        this.contentDescription = contentDescription;
        this.label = label;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.onLongPress = onLongPress;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        H0.o_2 composer = (H0.o_2) obj;
        ((Integer) obj2).intValue();
        // ORing with 1 turns an even changed such as 6 into 7 and leaves an odd one such as 7 as
        // it is.
        int iChangedFlags = H0.t_2.s(this.changed | 1);
        // defaults is passed as stored, after the converted changed value.
        MessageRenderer.renderTextBlock(this.modifier, this.viewMode, this.text, this.style, this.contentDescription, this.label, this.onSelect, this.onClick, this.onLongPress, composer, iChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
