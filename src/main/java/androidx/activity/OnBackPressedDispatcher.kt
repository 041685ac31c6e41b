package androidx.activity

import android.os.Build
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle

/**
 * Dispatcher that can be used to register [OnBackPressedCallback] instances for handling the
 * [OnBackPressedCallback.handleOnBackPressed] callback.
 */
class OnBackPressedDispatcher(
    private val fallbackOnBackPressed: Runnable?
) {
    /**
     * Order matters: onBackPressed picks the last enabled entry, so the most recently added
     * callback wins.
     */
    internal val onBackPressedCallbacks = ArrayDeque<OnBackPressedCallback>()

    /**
     * When set, onBackPressed uses this callback instead of searching the deque, then clears it.
     */
    internal var currentCallback: OnBackPressedCallback? = null

    internal var invokedDispatcher: OnBackInvokedDispatcher? = null

    private var onBackInvokedCallback: OnBackInvokedCallback? = null

    /**
     * Keeps platform register and unregister calls paired, so each happens once per state change.
     */
    private var backInvokedRegistered = false

    internal var hasEnabledCallbacks = false
        private set

    init {
        // Below API 33 no callback is created, so setBackInvokedCallbackRegistration does nothing.
        if (Build.VERSION.SDK_INT >= 33) {
            onBackInvokedCallback =
                if (Build.VERSION.SDK_INT >= 34) {
                    // API 34 and up passes four handlers built from this dispatcher. API 33 passes
                    // one.
                    y_2.a(t_2(this, 0), t_2(this, 1), u_2(this, 0), u_2(this, 1))
                } else {
                    w_2.a(u_2(this, 2))
                }
        }
    }

    /**
     * Add a new [OnBackPressedCallback] tied to the lifecycle of [lifecycleOwner].
     *
     * Nothing is registered once that Lifecycle is in the [Lifecycle.State.DESTROYED] state.
     *
     * @param lifecycleOwner the LifecycleOwner which controls when the callback should be invoked
     * @param onBackPressedCallback the callback for handling onBackPressed
     */
    fun addCallback(
        lifecycleOwner: LifecycleOwner,
        onBackPressedCallback: OnBackPressedCallback
    ) {
        val lifecycle = lifecycleOwner.lifecycle
        // A destroyed lifecycle registers nothing and leaves enabledChangedCallback untouched.
        if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
            return
        }
        onBackPressedCallback.addCancellable(
            z_2(this, lifecycle, onBackPressedCallback)
        )
        updateEnabledCallbacks()
        onBackPressedCallback.enabledChangedCallback = { updateEnabledCallbacks() }
    }

    /**
     * Checks to see if there is an enabled [OnBackPressedCallback] registered. If there is,
     * it will be invoked, otherwise the default behavior will be invoked.
     */
    @MainThread
    fun onBackPressed() {
        val callback = currentCallback
            ?: onBackPressedCallbacks.findLast { it.isEnabled }
        // Cleared before the callback runs, so the next back event searches the deque again.
        currentCallback = null
        if (callback != null) {
            callback.handleOnBackPressed()
            return
        }
        // Default back behavior
        fallbackOnBackPressed?.run()
    }

    internal fun setBackInvokedCallbackRegistration(enable: Boolean) {
        // Both values are needed. invokedDispatcher is only assigned on ON_CREATE from API 33, and
        // the ON_CREATE handler reapplies hasEnabledCallbacks then.
        if (invokedDispatcher == null || onBackInvokedCallback == null) return
        if (enable && !backInvokedRegistered) {
            w_2.b(
                invokedDispatcher!!,
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                onBackInvokedCallback!!
            )
            backInvokedRegistered = true
        } else if (!enable && backInvokedRegistered) {
            w_2.c(invokedDispatcher!!, onBackInvokedCallback!!)
            backInvokedRegistered = false
        }
    }

    fun updateEnabledCallbacks() {
        val previousState = hasEnabledCallbacks
        val isEnabled = onBackPressedCallbacks.any { it.isEnabled }
        hasEnabledCallbacks = isEnabled
        // Only a switch between none enabled and some enabled touches the platform registration.
        // For example, enabling a second callback while one is already enabled does nothing.
        if (isEnabled != previousState) {
            if (Build.VERSION.SDK_INT >= 33) {
                setBackInvokedCallbackRegistration(isEnabled)
            }
        }
    }
}
