/*
 * Picks what to return by index. Index 0 opens a Notification2 channel and 1 a PublicUserProfile
 * channel. Any other index returns the logged-in component manager's current component.
 */
package app.sync

import app.model2.Notification2
import app.model2.PublicUserProfile

class ServiceResolver(
    private val scope: TaskRepository2,
    private val index: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (this.index) {
        0 -> scope.storeFactory.openChannel(Notification2::class, null)
        1 -> scope.storeFactory.openChannel(PublicUserProfile::class, null)
        else -> scope.loggedInComponentManager.currentComponent()
    }
}
