/*
 * Wraps an upstream nf.l_2 so that collecting it routes every value through a DispatchingCollector
 * around the caller's collector. mode selects that collector's variant: 0 builds variant 3, and
 * every other value builds variant 4.
 */
package app.flow;

import kotlin.Unit;

public final class FlowMapCollector implements nf.l_2 {
    public final int mode;
    public final nf.l_2 $this_unsafeTransform$inlined;

    public FlowMapCollector(nf.l_2 object, int i) {
        this.mode = i;
        this.$this_unsafeTransform$inlined = object;
    }

    @Override
    public Object b(nf.m_2 flowCollector, Gd.a_2 continuation2) {
        int i = this.mode;
        FlowMapCollector flowCollector2 = this;
        // For example, mode 1 or mode -1 both take this branch and use variant 4.
        if (i != 0) {
            Object collect2 = flowCollector2.$this_unsafeTransform$inlined.b(new DispatchingCollector(flowCollector, 4), continuation2);
            // Unit stands in for any non-suspended result of the upstream b, so its own value is
            // dropped.
            return collect2 == Hd.a_2.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
        }
        Object collect3 = flowCollector2.$this_unsafeTransform$inlined.b(new DispatchingCollector(flowCollector, 3), continuation2);
        return collect3 == Hd.a_2.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;
    }
}
