/*
 * Layout listener that runs on every layout pass. It reads the view's root window insets, stores
 * the flag from p(8) in the activity's flexibleUpdateState and, when that flag is true, passes
 * field d of the f(8) insets to the callback. The flag is written on every pass, true or false,
 * but the callback runs only for true.
 */
package app.theme;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;

import ws.loops.app.core.LoopsActivity;

public final class LayoutInsetsListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View $view;
    public final LoopsActivity $activity;
    public final Ud.g_2 $callback;

    public LayoutInsetsListener(View view, LoopsActivity activity, Ud.g_2 callback) {
        this.$view = view;
        this.$activity = activity;
        this.$callback = callback;
    }

    @Override
    public final void onGlobalLayout() {
        WeakHashMap viewMap = m2.b0_2.a;
        View view = this.$view;
        m2.L0_2 rootWindowInsets = m2.Q_2.a(view);
        boolean isVisible;
        // With no root insets the flag falls back to false.
        if (rootWindowInsets != null) {
            isVisible = rootWindowInsets.a.p(8);
        } else {
            isVisible = false;
        }
        app.coroutines4.U0_2 stateFlow = this.$activity.flexibleUpdateState;
        Object expected;
        // The loop repeats reading the state and calling k with it and the new flag until k
        // returns true.
        do {
            expected = stateFlow.getValue();
        } while (!stateFlow.k(expected, isVisible));
        if (isVisible) {
            // The insets are fetched again, not reused. If they or f(8) come back null, the
            // callback is skipped even though the flag is true.
            m2.L0_2 rootWindowInsets2 = m2.Q_2.a(view);
            if (rootWindowInsets2 != null) {
                d2.f_2 insets = rootWindowInsets2.a.f(8);
                if (insets != null) {
                    ((Function1) this.$callback).invoke(insets.d);
                }
            }
        }
    }
}
