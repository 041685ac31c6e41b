/*
 * Captures every argument of ButtonComposables.TextButton so that the call can be replayed later
 * as a two-argument function. invoke takes the H0.o_2 from its first argument and passes the
 * stored values straight through in constructor order.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda2 implements Function2 {
    public final d1.f_2 painter;
    public final String label;
    public final v1.G_2 textStyle;
    public final long color;
    public final boolean enabled;
    public final boolean selected;
    public final Function0 onClick;
    public final int changed;
    public final int defaultFlags;

    public ButtonLambda2(d1.f_2 painter0, String s, v1.G_2 textStyle0, long v, boolean z, boolean z1, Function0 function00, int v1, int v2) {
        this.painter = painter0;
        this.label = s;
        this.textStyle = textStyle0;
        this.color = v;
        this.enabled = z;
        this.selected = z1;
        this.onClick = function00;
        this.changed = v1;
        this.defaultFlags = v2;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        ((Number)object1).intValue();
        // The second argument is only unboxed and then ignored. changed gets its lowest bit set
        // before H0.t_2.s, so 4 becomes 5, while defaultFlags passes unchanged.
        ButtonComposables.TextButton(this.painter, this.label, this.textStyle, this.color, this.enabled, this.selected, this.onClick, ((H0.o_2)object0), H0.t_2.s(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
