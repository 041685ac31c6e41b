/*
 * Replays a call to com.bumptech.glide.f_2.a each time it is invoked, using a captured
 * BottomBarViewModel and ob.h_2 value, the incoming o_2 argument and int arguments rebuilt from
 * the two stored bit fields.
 */
package app.ui.screens3;

import H0.o_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ws.loops.app.viewModel.BottomBarViewModel;

public final class BottomBarContent2 implements Function2 {
    public final int kind;
    public final BottomBarViewModel viewModel;
    public final ob.h_2 navState;
    public final int changedBits;
    public final int defaultBits;

    public BottomBarContent2(BottomBarViewModel bottomBarViewModel, ob.h_2 navBackStackEntry, int changedBits, int defaultBits, int kind) {
        this.kind = kind;
        this.viewModel = bottomBarViewModel;
        this.navState = navBackStackEntry;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        int defaults = this.defaultBits;
        ob.h_2 resultRecipient = this.navState;
        BottomBarViewModel bottomBarViewModel = this.viewModel;
        int changed = this.changedBits;
        // The first argument must be an o_2 and the second an Integer, or the casts throw
        // ClassCastException; the Integer's value itself is not used.
        o_2 composer = (o_2) obj;
        ((Integer) obj2).getClass();
        // Both branches make the identical call, so the kind value does not change the outcome.
        switch (kind) {
            case 0:
                // changedBits gets its lowest bit set before going through H0.t_2.s, while
                // defaultBits is passed unchanged; a stored changedBits of 4 reaches H0.t_2.s as
                // 5.
                com.bumptech.glide.f_2.a(bottomBarViewModel, resultRecipient, composer, H0.t_2.s(changed | 1), defaults);
                return Unit.INSTANCE;
            default:
                com.bumptech.glide.f_2.a(bottomBarViewModel, resultRecipient, composer, H0.t_2.s(changed | 1), defaults);
                return Unit.INSTANCE;
        }
    }
}
