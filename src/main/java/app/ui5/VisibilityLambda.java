/*
 * Replays one of two stored composable calls, chosen by kind: 0 calls
 * ButtonComposables.ContentButton and any other value calls ChipDefaults.ButtonBadge. onClick and
 * content are held as Object and cast in each branch, so their types must match the kind chosen at
 * construction.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.swipe2.ChipDefaults;

public final class VisibilityLambda implements Function2 {
    public final int kind;
    public final T0.r_2 modifier;
    public final boolean enabled;
    public final boolean visible;
    public final Object onClick;
    public final Object content;
    public final int changed;
    public final int defaultFlags;

    public VisibilityLambda(T0.r_2 modifier20, boolean z, boolean z1, Object object0, Object object1, int v, int v1, int v2) {
        this.kind = v2;
        this.modifier = modifier20;
        this.enabled = z;
        this.visible = z1;
        this.onClick = object0;
        this.content = object1;
        this.changed = v;
        this.defaultFlags = v1;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        switch(this.kind) {
            case 0: {
                ((Number)object1).getClass();
                // changed gets its lowest bit set before H0.t_2.s, so 2 becomes 3; defaultFlags
                // passes unchanged.
                ButtonComposables.ContentButton(this.modifier, this.enabled, this.visible, ((Function0)this.onClick), ((Function3)this.content), ((H0.o_2)object0), H0.t_2.s(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                ((Number)object1).getClass();
                // This branch passes onClick without a cast and casts content to Z0.o_2, unlike
                // case 0, which needs a Function0 and a Function3.
                ChipDefaults.ButtonBadge(this.modifier, this.enabled, this.visible, this.onClick, ((Z0.o_2)this.content), ((H0.o_2)object0), H0.t_2.s(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
