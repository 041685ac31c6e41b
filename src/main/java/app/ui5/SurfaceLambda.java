/*
 * Captures every argument of AccountSetupWizardKt.showDialog and replays the call when invoked as
 * a two-argument function, taking the H0.o_2 from the first argument. The int second argument is
 * unboxed and discarded. changedFlags gets its lowest bit set before H0.t_2.s (2 becomes 3), and
 * defaultFlags passes unchanged.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.util2.AccountSetupWizardKt;

public final class SurfaceLambda implements Function2 {
    public final T0.e_2 modifier;
    public final long containerColor;
    public final long contentColor;
    public final n0.h0_2 colors;
    public final Function0 onClick;
    public final Function2 content;
    public final int changedFlags;
    public final int defaultFlags;
    public final boolean enabled;

    /**
     * enabled is the first constructor argument but the last field assigned; invoke passes it
     * first again, so the positions line up with showDialog.
     */
    public SurfaceLambda(boolean z, T0.e_2 arrangementSpec0, long v, long v1, n0.h0_2 buttonColors0, Function0 function00, Function2 function20, int v2, int v3) {
        this.enabled = z;
        this.modifier = arrangementSpec0;
        this.containerColor = v;
        this.contentColor = v1;
        this.colors = buttonColors0;
        this.onClick = function00;
        this.content = function20;
        this.changedFlags = v2;
        this.defaultFlags = v3;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        ((Number)object1).intValue();
        AccountSetupWizardKt.showDialog(this.enabled, this.modifier, this.containerColor, this.contentColor, this.colors, this.onClick, this.content, ((H0.o_2)object0), H0.t_2.s(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
