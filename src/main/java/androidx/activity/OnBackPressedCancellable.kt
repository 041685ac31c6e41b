/*
 * Unregisters one callback from its dispatcher when cancelled, then refreshes the dispatcher's
 * enabled state once.
 */
package androidx.activity

internal class OnBackPressedCancellable(
    private val onBackPressedDispatcher: OnBackPressedDispatcher,
    private val onBackPressedCallback: OnBackPressedCallback,
) : Cancellable {
    override fun cancel() {
        onBackPressedDispatcher.onBackPressedCallbacks.remove(onBackPressedCallback)
        // Only the callback held as current is told it was cancelled, and the slot is cleared so a
        // later onBackPressed won't reach it.
        if (onBackPressedDispatcher.currentCallback == onBackPressedCallback) {
            onBackPressedCallback.handleOnBackCancelled()
            onBackPressedDispatcher.currentCallback = null
        }
        onBackPressedCallback.removeCancellable(this)
        // The hook set in addCallback runs updateEnabledCallbacks and is then dropped, so it
        // cannot run again.
        onBackPressedCallback.enabledChangedCallback?.invoke()
        onBackPressedCallback.enabledChangedCallback = null
    }
}
