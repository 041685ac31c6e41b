/*
 * Provides an empty default layout info and a composable helper that remembers an AppDefaults
 * state, restored through a saver chosen by AppDefaults.saverSelector.
 */
package app.ui.lazy2;

import Dd.N_2;

import k0.E0_2;

import kotlin.jvm.functions.Function0;

import app.ui6.L_2;

public abstract class LazyStateDefaults {
    public static final AttendeeStatus DefaultLayoutInfo = new AttendeeStatus(null, 0, false, 0.0f, new PlaceholderResult(0), 0.0f, false, N_2.a, 0, 0, 0, false, E0_2.Vertical, 0, 0);
    public static final float DefaultItemSpacing = 1;

    public static final AppDefaults rememberLazyState(int i, int i2, int i3, H0.o_2 composer) {
        H0.s_2 composerImpl = (H0.s_2) composer;
        composerImpl.f0(1470655220);
        // Bits of i3 mark omitted arguments: bit 1 resets i to 0 and bit 2 resets i2 to 0, so an
        // i3 of 3 resets both.
        if ((i3 & 1) != 0) {
            i = 0;
        }
        if ((i3 & 2) != 0) {
            i2 = 0;
        }
        Object[] objArr = new Object[0];
        Q0.r_2 saver;
        switch (AppDefaults.saverSelector.id) {
            case 17:
                saver = AppDefaults.saver;
                break;
            default:
                saver = p0.N_2.x;
                break;
        }
        composerImpl.f0(-1648357620);
        // The non-short-circuit | runs both f calls every time; the factory is rebuilt when either
        // returns true or when T() returns H0.n_2.a.
        boolean changed = composerImpl.f(i) | composerImpl.f(i2);
        Object remembered = composerImpl.T();
        if (changed || remembered == H0.n_2.a) {
            remembered = new AppComponent(i, i2, 0);
            composerImpl.o0(remembered);
        }
        Function0 factory = (Function0) remembered;
        composerImpl.s(false);
        AppDefaults appDefaults = (AppDefaults) L_2.u0(objArr, saver, null, factory, composerImpl, 72, 4);
        composerImpl.s(false);
        return appDefaults;
    }
}
