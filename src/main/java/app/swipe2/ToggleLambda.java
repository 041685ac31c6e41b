/*
 * Stores the eleven arguments of a ButtonBar.ToggleControl call. Each time it is invoked, it
 * repeats that call with the composer it is given and returns Unit.
 */
package app.swipe2;

import app.controls.ButtonBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Lambda-ClassTemplate fuer ToggleControl. **/
public final class ToggleLambda implements Function2 {
    public final T0.r_2 modifier;
    public final B1.B_2 value;
    public final boolean enabled;
    public final boolean readOnly;
    /**
     * maxLines and color are forwarded as raw primitives, with no range check here.
     */
    public final int maxLines;
    public final long color;
    public final v1.G_2 textStyle;
    /**
     * label is a boxed Integer, so it may hold null, which is handed to ToggleControl unchanged.
     */
    public final Integer label;
    public final Function1 onValueChange;
    public final int changed;
    public final int defaults;

    public ToggleLambda(T0.r_2 modifier, B1.B_2 value, boolean enabled, boolean readOnly, int maxLines, long color, v1.G_2 textStyle, Integer label, Function1 onValueChange, int changed, int defaults) {
        this.modifier = modifier;
        this.value = value;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.maxLines = maxLines;
        this.color = color;
        this.textStyle = textStyle;
        this.label = label;
        this.onValueChange = onValueChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        H0.o_2 composer = (H0.o_2) obj;
        ((Integer) obj2).intValue();
        // changed gets its lowest bit set before H0.t_2.s, so 10 becomes 11; defaults goes out as
        // stored.
        int changedFlags = H0.t_2.s(this.changed | 1);
        ButtonBar.ToggleControl(this.modifier, this.value, this.enabled, this.readOnly, this.maxLines, this.color, this.textStyle, this.label, this.onValueChange, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
