/*
 * Layout modifier node that scales the minSize and maxSize state values by fraction to build the
 * constraints used to measure its child, then lays the child out from the resulting placeable.
 * Where a state is missing or holds Integer.MAX_VALUE, values read from the incoming constraints j
 * are used instead.
 */
package app.ui.lazy2;

import H0.r1_2;

import m1.M_2;
import m1.O_2;
import m1.P_2;
import m1.c0_2;

public final class FractionSizeModifier extends T0.q_2 implements o1.C_2 {
    public float fraction;
    public r1_2 maxSize;
    public r1_2 minSize;

    @Override
    public final O_2 e(P_2 layoutScope, M_2 measurable, long j) {
        int i;
        int i2;
        int i3;
        int j2;
        int i4;
        int i5;
        r1_2 state = this.minSize;
        // Integer.MAX_VALUE acts as the unset marker. For example, fraction 0.5 and a state value
        // of 200 pass 100.0f to Qd.d_2.c, while a null state keeps the marker and falls back to j.
        if (state == null || ((Number) state.getValue()).intValue() == Integer.MAX_VALUE) {
            i = Integer.MAX_VALUE;
        } else {
            i = Qd.d_2.c(fraction * ((Number) state.getValue()).floatValue());
        }
        r1_2 state2 = this.maxSize;
        if (state2 == null || ((Number) state2.getValue()).intValue() == Integer.MAX_VALUE) {
            i2 = Integer.MAX_VALUE;
        } else {
            i2 = Qd.d_2.c(fraction * ((Number) state2.getValue()).floatValue());
        }
        if (i != Integer.MAX_VALUE) {
            i3 = i;
        } else {
            i3 = I1.a_2.j(j);
        }
        if (i2 != Integer.MAX_VALUE) {
            j2 = i2;
        } else {
            j2 = I1.a_2.i(j);
        }
        if (i != Integer.MAX_VALUE) {
            i4 = i;
        } else {
            i4 = I1.a_2.h(j);
        }
        if (i2 != Integer.MAX_VALUE) {
            i5 = i2;
        } else {
            i5 = I1.a_2.g(j);
        }
        c0_2 placeable = measurable.w(t4.F_2.d(i3, i4, j2, i5));
        return P_2.D(layoutScope, placeable.a, placeable.b, new app.animation.B_2(9, placeable));
    }
}
