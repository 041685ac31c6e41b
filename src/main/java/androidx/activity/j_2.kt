/*
 * Lifecycle observer for a ComponentActivity whose selector picks one reaction: teardown on
 * destroy, cancelling pending input on stop, view model store setup, or wiring back dispatch at
 * create.
 */
package androidx.activity

import android.os.Build
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle observer of [ComponentActivity]; [a] selects which lifecycle reaction it performs.
 */
class j_2(@JvmField val b: ComponentActivity, @JvmField val a: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (a) {
            0 -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    b.mContextAwareHelper.b = null
                    // During a configuration change the store is kept, so view models outlive the
                    // recreated activity; only a final destroy clears it.
                    if (!b.isChangingConfigurations) {
                        b.viewModelStore.a()
                    }
                    (b.mReportFullyDrawnExecutor as o_2).a()
                }
            }
            1 -> {
                if (event == Lifecycle.Event.ON_STOP) {
                    val view: View? = b.window?.peekDecorView()
                    view?.cancelPendingInputEvents()
                }
            }
            2 -> {
                // Runs on whatever event arrives first, then hands this observer to the
                // lifecycle's c.
                b.ensureViewModelStore()
                b.lifecycle.c(this)
            }
            else -> {
                // Callbacks added before create could not register, since
                // setBackInvokedCallbackRegistration returns early without a dispatcher, so
                // registration is synced here from hasEnabledCallbacks.
                if (event == Lifecycle.Event.ON_CREATE && Build.VERSION.SDK_INT >= 33) {
                    val dispatcher = b.mOnBackPressedDispatcher
                    val invoker = l_2.a(source as ComponentActivity)
                    dispatcher.invokedDispatcher = invoker
                    dispatcher.setBackInvokedCallbackRegistration(dispatcher.hasEnabledCallbacks)
                }
            }
        }
    }
}
