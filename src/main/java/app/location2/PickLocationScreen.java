/*
 * Builds the location-picking screen. It takes a PickLocationViewModel, or looks one up in the
 * current ViewModelStoreOwner when the caller leaves it out. It sends location permission results
 * and launcher results back into that view model, and it collects the view model's flows into
 * state. That state drives a permission dialog and a bottom sheet scaffold with sheet content and
 * screen content. A LocationEffect consumes the lifecycle-bound location events using the activity
 * launcher. Each callback object is cached across passes and rebuilt only when the view model
 * instance changes. A restart lambda that captures the resolved view model and the flags is
 * registered at the end.
 */
package app.location2;

import H0.C0;
import H0.l0_2;
import H0.n_2;
import H0.o_2;
import H0.r1_2;
import H0.s_2;
import H0.t_2;

import P0.m_2;

import T0.r_2;

import Ud.g_2;

import android.content.Context;

import androidx.lifecycle.B_2;
import androidx.lifecycle.m0_2;
import androidx.lifecycle.u0_2;

import app.callbacks.ViewModelCallback;

import app.chat.ui.SheetContent;

import app.onboarding.ui2.ScreenContentLambda;

import app.permissions.AlertDialogComposable;

import app.ui.screens.ScreenContent;

import app.ui.util2.AccountSetupWizardKt;

import app.dispatch.l_2;

import app.activityresult.f_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import mf.i_2;

import t4.F_2;

import app.ui6.L_2;

import ws.loops.app.viewModel.pickLocation.PickLocationViewModel;

import app.channel2.r0_2;
import app.channel2.t0_2;
import app.channel2.x0_2;

/**
 * Only static members; the constants are set once in the static initializer below.
 */
public abstract class PickLocationScreen {
    public static final float IconSize;
    /**
     * Coarse and fine location are requested together. The list goes to the permission state
     * factory along with the view model's onLocationPermissionResult callback, which receives a
     * Map of results.
     */
    public static final List<String> LocationPermissions;
    /**
     * One launcher instance for the whole class. In each pass it is paired with a
     * ViewModelCallback of kind 7 on the current view model, which receives the launcher's result.
     */
    public static final f_2 LocationPermissionsLauncher;
    /**
     * 256 is used twice: in the modifier given to the sheet content and as the third argument of
     * the scaffold call, so changing it moves both together.
     */
    public static final float MapHeight;

    static {
        IconSize = 84;
        LocationPermissions = Dd.B_2.i(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"});
        LocationPermissionsLauncher = new f_2();
        MapHeight = 256;
    }

    /**
     * i carries the caller's change flags and i2 the defaults mask. Bit 0 of i2 set means the view
     * model argument was left out and must be looked up here.
     */
    public static final void ShowPickLocation(PickLocationViewModel pickLocationViewModel, o_2 composer, int i, int i2) {
        s_2 composerImplStartRestartGroup = (s_2) composer;
        composerImplStartRestartGroup.g0(1772150272);
        int $changed;
        PickLocationViewModel pickLocationViewModel2;
        // When bits 1–2 of i are zero, the caller gave no verdict for the view model, so one is
        // computed. It is 4 or 2 from the instance check, and always 2 when the argument is
        // defaulted. Example: i = 0, i2 = 1 gives changedFlag = 2 and $changed = 2.
        if ((i & 6) == 0) {
            int changedFlag;
            if ((i2 & 1) == 0) {
                pickLocationViewModel2 = pickLocationViewModel;
                if (composerImplStartRestartGroup.j(pickLocationViewModel)) {
                    changedFlag = 4;
                } else {
                    changedFlag = 2;
                }
            } else {
                pickLocationViewModel2 = pickLocationViewModel;
                changedFlag = 2;
            }
            $changed = changedFlag | i;
        } else {
            pickLocationViewModel2 = pickLocationViewModel;
            $changed = i;
        }
        // Low bits equal to 2 mean the argument is treated as unchanged. Together with the
        // composer check, this bypasses the whole body and goes straight to the restart group at
        // the end, so no lookup, state collection or UI call happens on that pass.
        if (($changed & 3) == 2 && composerImplStartRestartGroup.I()) {
            composerImplStartRestartGroup.Y();
        } else {
            composerImplStartRestartGroup.a0();
            // With bit 0 of i set and the G() check false, the defaulted argument is not resolved
            // again and the incoming view model is kept.
            if ((i & 1) != 0 && !composerImplStartRestartGroup.G()) {
                composerImplStartRestartGroup.Y();
                int defaultsMask = i2 & 1;
            } else if ((i2 & 1) != 0) {
                composerImplStartRestartGroup.f0(1890788296);
                u0_2 localViewModelStoreOwner = Q2.b_2.a(composerImplStartRestartGroup);
                if (localViewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                qc.f_2 hiltViewModelFactory = Y7.b_2.S(localViewModelStoreOwner, composerImplStartRestartGroup);
                composerImplStartRestartGroup.f0(1729797275);
                // Owners of type androidx.lifecycle.o_2 supply their own creation extras; any
                // other owner falls back to P2.a_2.b.
                P2.c_2 defaultViewModelCreationExtras = localViewModelStoreOwner instanceof androidx.lifecycle.o_2 ? ((androidx.lifecycle.o_2) localViewModelStoreOwner).getDefaultViewModelCreationExtras() : P2.a_2.b;
                m0_2 viewModel = com.bumptech.glide.c_2.M0(PickLocationViewModel.class, localViewModelStoreOwner, hiltViewModelFactory, defaultViewModelCreationExtras, composerImplStartRestartGroup);
                composerImplStartRestartGroup.s(false);
                composerImplStartRestartGroup.s(false);
                pickLocationViewModel2 = (PickLocationViewModel) viewModel;
            }
            composerImplStartRestartGroup.t();
            // The Context is captured by LocationEffect, and the lifecycle owner's Lifecycle is
            // used to bind the location event flow.
            Context context = (Context) composerImplStartRestartGroup.m(p1.a0_2.b);
            B_2 lifecycleOwner = (B_2) composerImplStartRestartGroup.m(p1.a0_2.d);
            composerImplStartRestartGroup.e0(-443385861);
            boolean changedInstance = composerImplStartRestartGroup.j(pickLocationViewModel2);
            Object objRebox$iv = composerImplStartRestartGroup.T();
            I8.f_2 companion = n_2.a;
            // Caching pattern used for each callback below: the stored object is reused unless the
            // view model instance changed or the stored value equals the companion sentinel. In
            // either of those cases a new object is built and stored.
            if (changedInstance || objRebox$iv == companion) {
                // Method reference object for onLocationPermissionResult(Map) with arity 1, so
                // permission results go straight to the view model.
                objRebox$iv = new PickLocationScreen4(1, pickLocationViewModel2, PickLocationViewModel.class, "onLocationPermissionResult", "onLocationPermissionResult(Ljava/util/Map;)V", 0);
                composerImplStartRestartGroup.o0(objRebox$iv);
            }
            g_2 actionHandler = (g_2) objRebox$iv;
            composerImplStartRestartGroup.s(false);
            Function1 function = (Function1) actionHandler;
            // Permission state for both LocationPermissions; it feeds both the dialog and the
            // screen content.
            n7.c_2 permissionStateRememberPermissionState = p3.b_2.U1(composerImplStartRestartGroup, LocationPermissions, function);
            composerImplStartRestartGroup.e0(-443381724);
            boolean changedInstance2 = composerImplStartRestartGroup.j(pickLocationViewModel2);
            Object objRebox$iv2 = composerImplStartRestartGroup.T();
            if (changedInstance2 || objRebox$iv2 == companion) {
                objRebox$iv2 = new ViewModelCallback(pickLocationViewModel2, 7);
                composerImplStartRestartGroup.o0(objRebox$iv2);
            }
            Function1 function1 = (Function1) objRebox$iv2;
            composerImplStartRestartGroup.s(false);
            l_2 activityLauncherRememberActivityLauncher = L_2.t0(LocationPermissionsLauncher, function1, composerImplStartRestartGroup, 0);
            // Four view model flows become state here. searchInput goes through a different
            // collector that takes null as an explicit initial value.
            r1_2 composeStateCollectorCollectState = F_2.s(pickLocationViewModel2.locationPermissionDeniedDialog, composerImplStartRestartGroup);
            l0_2 mutableStateCollectState = F_2.s(pickLocationViewModel2.searchQuery, composerImplStartRestartGroup);
            l0_2 mutableState = F_2.q(pickLocationViewModel2.searchInput, null, composerImplStartRestartGroup);
            l0_2 mutableStateCollectState2 = F_2.s(pickLocationViewModel2.selectedPlace, composerImplStartRestartGroup);
            // The sheet state starts from x0_2.Collapsed.
            t0_2 bottomSheetScaffoldState = r0_2.d(r0_2.e(x0_2.Collapsed, null, composerImplStartRestartGroup, 6), composerImplStartRestartGroup, 2);
            composerImplStartRestartGroup.e0(-443360112);
            i_2 locationEvents = pickLocationViewModel2.locationEvents;
            // Rebuilt when either the event source or the lifecycle owner changes, so the events
            // stay bound to the current owner's Lifecycle.
            boolean changed = composerImplStartRestartGroup.h(locationEvents) | composerImplStartRestartGroup.h(lifecycleOwner);
            Object objRebox$iv3 = composerImplStartRestartGroup.T();
            if (changed || objRebox$iv3 == companion) {
                objRebox$iv3 = L_2.Y(AccountSetupWizardKt.createWrapper(locationEvents), lifecycleOwner.getLifecycle());
                composerImplStartRestartGroup.o0(objRebox$iv3);
            }
            nf.l_2 flow2 = (nf.l_2) objRebox$iv3;
            Object objModifier = A0.a_2.m(composerImplStartRestartGroup, false, -443353300);
            if (objModifier == companion) {
                // Built once and never rebuilt, since it has no inputs: a modifier with MapHeight
                // among its arguments, later handed to the sheet content.
                objModifier = androidx.compose.foundation.layout.d_2.b(T0.o_2.b, 0.0F, MapHeight, 1);
                composerImplStartRestartGroup.o0(objModifier);
            }
            r_2 modifier2 = (r_2) objModifier;
            composerImplStartRestartGroup.s(false);
            Unit unit = Unit.INSTANCE;
            composerImplStartRestartGroup.e0(-443349715);
            // The LocationEffect is recreated when the context, the event flow or the launcher
            // changes. It is started through t_2.f with Unit as its key, a key that never changes.
            boolean changed2 = composerImplStartRestartGroup.j(context) | composerImplStartRestartGroup.j(flow2) | composerImplStartRestartGroup.j(activityLauncherRememberActivityLauncher);
            Object objRebox$iv4 = composerImplStartRestartGroup.T();
            if (changed2 || objRebox$iv4 == companion) {
                objRebox$iv4 = new LocationEffect(context, flow2, activityLauncherRememberActivityLauncher, null);
                composerImplStartRestartGroup.o0(objRebox$iv4);
            }
            Function2 function2 = (Function2) objRebox$iv4;
            composerImplStartRestartGroup.s(false);
            t_2.f(unit, function2, composerImplStartRestartGroup);
            // True while the view model's locationPermissionDeniedDialog flow holds true.
            boolean booleanValue = (Boolean) composeStateCollectorCollectState.getValue();
            composerImplStartRestartGroup.e0(-443340261);
            boolean changedInstance3 = composerImplStartRestartGroup.j(pickLocationViewModel2);
            Object objRebox$iv5 = composerImplStartRestartGroup.T();
            if (changedInstance3 || objRebox$iv5 == companion) {
                // PickLocationAction kinds 0 to 3 are four separate callbacks. Each is cached the
                // same way and handed to the dialog in that order.
                objRebox$iv5 = new PickLocationAction(pickLocationViewModel2, 0);
                composerImplStartRestartGroup.o0(objRebox$iv5);
            }
            g_2 actionHandler2 = (g_2) objRebox$iv5;
            composerImplStartRestartGroup.s(false);
            composerImplStartRestartGroup.e0(-443338020);
            boolean changedInstance4 = composerImplStartRestartGroup.j(pickLocationViewModel2);
            Object objRebox$iv6 = composerImplStartRestartGroup.T();
            if (changedInstance4 || objRebox$iv6 == companion) {
                objRebox$iv6 = new PickLocationAction(pickLocationViewModel2, 1);
                composerImplStartRestartGroup.o0(objRebox$iv6);
            }
            g_2 actionHandler3 = (g_2) objRebox$iv6;
            composerImplStartRestartGroup.s(false);
            composerImplStartRestartGroup.e0(-443335566);
            boolean changedInstance5 = composerImplStartRestartGroup.j(pickLocationViewModel2);
            Object objRebox$iv7 = composerImplStartRestartGroup.T();
            if (changedInstance5 || objRebox$iv7 == companion) {
                objRebox$iv7 = new PickLocationAction(pickLocationViewModel2, 2);
                composerImplStartRestartGroup.o0(objRebox$iv7);
            }
            g_2 actionHandler4 = (g_2) objRebox$iv7;
            composerImplStartRestartGroup.s(false);
            composerImplStartRestartGroup.e0(-443333406);
            boolean changedInstance6 = composerImplStartRestartGroup.j(pickLocationViewModel2);
            Object objRebox$iv8 = composerImplStartRestartGroup.T();
            if (changedInstance6 || objRebox$iv8 == companion) {
                objRebox$iv8 = new PickLocationAction(pickLocationViewModel2, 3);
                composerImplStartRestartGroup.o0(objRebox$iv8);
            }
            g_2 actionHandler5 = (g_2) objRebox$iv8;
            composerImplStartRestartGroup.s(false);
            // The dialog receives the permission state, the denied-dialog flag, the four actions
            // and a string resource id; its first argument is false.
            AlertDialogComposable.showPermissionDialog(false, permissionStateRememberPermissionState, booleanValue, (Function0) actionHandler2, (Function0) actionHandler3, (Function0) actionHandler4, (Function0) actionHandler5, 2131886773, composerImplStartRestartGroup, 12582912, 1);
            // The sheet content gets the sized modifier, the view model, and the selectedPlace and
            // searchInput states.
            m_2 sheetContent = P0.n_2.c(-750384546, new SheetContent(modifier2, pickLocationViewModel2, mutableStateCollectState2, mutableState, 5), composerImplStartRestartGroup);
            // The screen content gets the permission state and the searchQuery state.
            m_2 screenContent = P0.n_2.c(-361891553, new ScreenContent(11, permissionStateRememberPermissionState, mutableStateCollectState), composerImplStartRestartGroup);
            // Scaffold call that combines the sheet state, MapHeight, the sheet content and the
            // screen content.
            com.bumptech.glide.d_2.u(0L, bottomSheetScaffoldState, MapHeight, 0L, false, false, sheetContent, null, false, false, screenContent, composerImplStartRestartGroup, 1573248, 6, 953);
        }
        // When a restart group is returned, a ScreenContentLambda of kind 6 is stored on it,
        // capturing the resolved view model plus the original i and i2.
        C0 endRestartGroup = composerImplStartRestartGroup.x();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ScreenContentLambda(pickLocationViewModel2, i, i2, 6);
        }
    }
}
