package app.media2

import app.ui.util2.collectWith

/**
 * Coroutine body: collects the component's connectivity state and hands
 * each value to [PendingSyncAction].
 */
suspend fun AppComponent.dispatchCollect() {
    // One PendingSyncAction, bound to this component, receives every collected state value.
    collectWith(this@dispatchCollect.networkConnectivity.state, PendingSyncAction(this))
}
