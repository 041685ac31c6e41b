/*
 * Replays one of two stored composable calls, chosen by kind: 0 calls
 * AccountSetupWizardKt.showSurface and any other value calls TextFieldUtils.ClickableIcon. payload
 * and block are held loosely typed and cast in each branch, so the constructor arguments must
 * match the chosen kind or invoke throws ClassCastException.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.util2.AccountSetupWizardKt;

public final class DelegatingLambda implements Function2 {
    public final int kind;
    public final Object payload;
    public final long seed;
    public final Cd.e_2 block;
    public final int flags;
    public final int mask;

    public DelegatingLambda(Object object0, long v, Cd.e_2 actionCallback0, int v1, int v2, int v3) {
        // kind is the last constructor argument, not the first; mixing it up with flags or mask
        // would pick the wrong branch.
        this.kind = v3;
        this.payload = object0;
        this.seed = v;
        this.block = actionCallback0;
        this.flags = v1;
        this.mask = v2;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        switch(this.kind) {
            case 0: {
                ((Number)object1).getClass();
                // flags gets its lowest bit set before H0.t_2.s (for example 8 becomes 9), and
                // mask is passed unchanged; the other branch does the same.
                AccountSetupWizardKt.showSurface(((n0.h0_2)this.payload), this.seed, ((Function2)this.block), ((H0.o_2)object0), H0.t_2.s(this.flags | 1), this.mask);
                return Unit.INSTANCE;
            }
            default: {
                ((Number)object1).getClass();
                TextFieldUtils.ClickableIcon(((T0.r_2)this.payload), this.seed, ((Function0)this.block), ((H0.o_2)object0), H0.t_2.s(this.flags | 1), this.mask);
                return Unit.INSTANCE;
            }
        }
    }
}
