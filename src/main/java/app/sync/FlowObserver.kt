/*
 * Watches the unread message count through FlowCollectSwitch, skips repeated values, and passes
 * each new count to a SpacingHelper built on the repository.
 */
package app.sync

import app.theme.FlowCollectSwitch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class FlowObserver(private val owner: InAppReviewsRepository) {
    suspend fun observe() {
        FlowCollectSwitch(owner.loggedInComponentManager.getMessageProvider().observeUnreadCount(), 9)
            .distinctUntilChanged()
            .collectLatest(SpacingHelper(owner))
    }
}
