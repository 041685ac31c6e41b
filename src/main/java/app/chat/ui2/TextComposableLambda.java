/*
 * Replays MessageUiKt.MessageTimeRow with a stored modifier, title, seconds value and status label
 * when invoked with a composer and an int.
 */
package app.chat.ui2;

import app.model2.MessageStatus2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextComposableLambda implements Function2 {
    public final T0.r_2 modifier;
    public final String title;
    /**
     * seconds is a long forwarded unchanged; no unit conversion or range check is made here.
     */
    public final long seconds;
    public final MessageStatus2 label;
    public final int changed;
    public final int defaults;

    public TextComposableLambda(T0.r_2 modifier, String title, long seconds, MessageStatus2 label, int changed, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.seconds = seconds;
        this.label = label;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        H0.o_2 composer = (H0.o_2) obj;
        ((Integer) obj2).intValue();
        // changed gets bit 0 set before H0.t_2.s, so 0 becomes 1, while defaults goes through as
        // stored. The int argument above is only type-checked.
        MessageUiKt.MessageTimeRow(this.modifier, this.title, this.seconds, this.label, composer, H0.t_2.s(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
