/*
 * Reports prefetch bounds for a lazy list from its AppDefaults state. e() gives the first index
 * and b() the last, each widening the visible range by prefetchCount, clamped at 0 and at the last
 * item.
 */
package app.ui.lazy2;

import Dd.L_2;

import java.util.Collection;

import m1.e0_2;

public final class LazyScrollInfo implements q0.z_2 {
    public final AppDefaults state;
    public final int prefetchCount;

    public LazyScrollInfo(AppDefaults appDefaults, int prefetchCount) {
        this.state = appDefaults;
        this.prefetchCount = prefetchCount;
    }

    @Override
    public final int a() {
        return this.state.layoutInfo().itemCount();
    }

    @Override
    public final int b() {
        // For example, with 50 items, index 10 from the visible items and prefetchCount 5, the
        // result is 15; at index 48 the cap of 49 applies.
        return Math.min(a() - 1, ((AttachmentType) L_2.V(this.state.layoutInfo().visibleItems())).getIndex() + this.prefetchCount);
    }

    @Override
    public final void c() {
        e0_2 node = this.state.node;
        if (node != null) {
            ((androidx.compose.ui.node.a_2) node).j();
        }
    }

    @Override
    public final boolean d() {
        return !((Collection) this.state.layoutInfo().visibleItems()).isEmpty();
    }

    @Override
    public final int e() {
        return Math.max(0, this.state.firstVisibleIndex() - this.prefetchCount);
    }
}
