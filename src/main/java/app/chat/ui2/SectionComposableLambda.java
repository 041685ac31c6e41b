/*
 * Replays MessageRenderer.renderContentBox with a stored modifier, two ints, a content function
 * and a flag when invoked with a composer and an int. The constructor takes its arguments in a
 * different order from the field declarations, and the call uses a third order, so each position
 * has to be matched by name.
 */
package app.chat.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionComposableLambda implements Function2 {
    public final T0.r_2 modifier;
    public final int textColor;
    public final boolean enabled;
    public final int offset;
    public final Function2 content;
    public final int changed;
    public final int defaults;

    public SectionComposableLambda(int textColor, int offset, int changed, int defaults, T0.r_2 modifier, Function2 content, boolean enabled) {
        this.modifier = modifier;
        this.textColor = textColor;
        this.enabled = enabled;
        this.offset = offset;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        H0.o_2 composer = (H0.o_2) obj;
        ((Integer) obj2).intValue();
        // The converted changed value and defaults come before the composer, and modifier, content
        // and enabled follow it. For example, changed 0 goes into H0.t_2.s as 1.
        MessageRenderer.renderContentBox(this.textColor, this.offset, H0.t_2.s(this.changed | 1), this.defaults, composer, this.modifier, this.content, this.enabled);
        return Unit.INSTANCE;
    }
}
