/*
 * Adapts two scroll-state types to one W_2 interface. Kind 0 treats state as AppDefaults, and any
 * other kind treats it as r0.I_2, so state must match kind or the casts fail. Each method switches
 * on kind and forwards to the matching state's accessors or scroll functions.
 */
package app.ui.lazy2;

import k0.d1_2;

import kotlin.Unit;

import q0.W_2;

public final class ScrollAdapter implements W_2 {
    public final int kind;
    public final d1_2 state;
    /**
     * Only e() reads this flag, to choose the order of the pair it builds.
     */
    public final boolean reverseIndex;

    public ScrollAdapter(d1_2 state, boolean reverseIndex, int kind) {
        this.kind = kind;
        this.state = state;
        this.reverseIndex = reverseIndex;
    }

    @Override
    public final boolean a() {
        switch (kind) {
            case 0:
                return ((AppDefaults) state).a();
            default:
                return ((r0.I_2) state).a();
        }
    }

    @Override
    public final int b() {
        switch (kind) {
            case 0:
                return ((AppDefaults) state).scrollOffset();
            default:
                return ((r0.I_2) state).g;
        }
    }

    @Override
    public final int c() {
        switch (kind) {
            case 0:
                return ((AppDefaults) state).firstVisibleIndex();
            default:
                return ((r0.I_2) state).f;
        }
    }

    @Override
    public final Object d(int i, Gd.a_2 continuation) {
        switch (kind) {
            case 0:
                {
                    Object result = AppDefaults.scrollToIndex((AppDefaults) state, i, continuation);
                    // The suspension marker is returned unchanged so the call stays suspended; any
                    // other result becomes Unit.INSTANCE.
                    return result != Hd.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            default:
                {
                    Object results = r0.I_2.s((r0.I_2) state, i, continuation);
                    return results != Hd.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : results;
                }
        }
    }

    @Override
    public final t1.b_2 e() {
        switch (kind) {
            case 0:
                // For kind 0 the pair is (-1, 1) when reverseIndex is true and (1, -1) otherwise;
                // other kinds put k() where -1 would be.
                return reverseIndex ? new t1.b_2(-1, 1) : new t1.b_2(1, -1);
            default:
                return reverseIndex ? new t1.b_2(((r0.I_2) state).k(), 1) : new t1.b_2(1, ((r0.I_2) state).k());
        }
    }

    @Override
    public final Object f(float f, Gd.a_2 continuation) {
        switch (kind) {
            case 0:
                {
                    Object result = androidx.compose.foundation.gestures.b_2.d((AppDefaults) state, f, continuation);
                    return result != Hd.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            default:
                {
                    Object results = androidx.compose.foundation.gestures.b_2.d((r0.I_2) state, f, continuation);
                    // Same marker handling as in d: only the suspension marker is passed through.
                    return results != Hd.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : results;
                }
        }
    }
}
