/*
 * Implements a back-press callback with three modes, each fixed by the constructor used. Mode 0
 * hands the callback itself to a stored function, mode 1 drives a FragmentManager, and mode 2
 * calls r() on a Y3.p_2 owner.
 */
package androidx.activity;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;

// Back-press callback whose behaviour is selected by {@code a} and applied to {@code b}.
public final class D_2 extends OnBackPressedCallback {
    public final int a;
    public final Object b;

    /**
     * Only this constructor lets the caller choose the initial enabled state; the FragmentManager
     * and Y3.p_2 constructors always start disabled.
     */
    public D_2(L1.b_2 handler, boolean enabled) {
        super(enabled);
        this.a = 0;
        this.b = handler;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.a) {
            case 0:
                ((Function1) this.b).invoke(this);
                return;
            case 1:
                FragmentManager fragmentManager = (FragmentManager) this.b;
                fragmentManager.x(true);
                // The manager's callback h is checked only after x(true) has run. If h is enabled
                // the press goes to L(); otherwise it goes to g.b().
                if (fragmentManager.h.isEnabled()) {
                    fragmentManager.L();
                    return;
                } else {
                    fragmentManager.g.b();
                    return;
                }
            default:
                ((Y3.p_2) this.b).r();
                return;
        }
    }

    public D_2(FragmentManager fragmentManager) {
        super(false);
        this.a = 1;
        this.b = fragmentManager;
    }

    public D_2(Y3.p_2 owner) {
        super(false);
        this.a = 2;
        this.b = owner;
    }
}
