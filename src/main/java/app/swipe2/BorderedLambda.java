/*
 * Captures the nine arguments of a SelectableItem call in final fields. On each invoke, it repeats
 * that call with the same values and the composer passed in as the first argument, then returns
 * Unit.
 */
package app.swipe2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Lambda-ClassTemplate fuer SelectableItem. **/
public final class BorderedLambda implements Function2 {
    public final T0.r_2 modifier;
    public final float borderWidth;
    public final float cornerRadius;
    public final boolean locked;
    public final long borderColor;
    public final long containerColor;
    public final Function0 onClick;
    /**
     * changed and defaults are stored as given; only changed is adjusted before reuse, while
     * defaults is passed through unchanged on every invoke.
     */
    public final int changed;
    public final int defaults;

    public BorderedLambda(T0.r_2 modifier, float borderWidth, float cornerRadius, boolean locked, long borderColor, long containerColor, Function0 onClick, int changed, int defaults) {
        this.modifier = modifier;
        this.borderWidth = borderWidth;
        this.cornerRadius = cornerRadius;
        this.locked = locked;
        this.borderColor = borderColor;
        this.containerColor = containerColor;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        H0.o_2 composer = (H0.o_2) obj;
        ((Integer) obj2).intValue();
        // The stored changed mask gets its lowest bit forced on before H0.t_2.s sees it, so a
        // stored 6 goes in as 7 and a stored 7 stays 7.
        int changedFlags = H0.t_2.s(this.changed | 1);
        SelectableItem.SelectableItem(this.modifier, this.borderWidth, this.cornerRadius, this.locked, this.borderColor, this.containerColor, this.onClick, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
