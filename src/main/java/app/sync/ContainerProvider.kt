/*
 * A no-argument function that opens a store channel from the factory. Kind 0 opens the
 * JoinOrganizationRequest channel, and any other kind opens the OrganizationInfo channel.
 */
package app.sync

import app.model2.JoinOrganizationRequest
import app.model2.OrganizationInfo

internal class ContainerProvider(
    private val container: InAppNotificationProvider,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> container.storeFactory.openChannel(JoinOrganizationRequest::class, null)
            else -> container.storeFactory.openChannel(OrganizationInfo::class, null)
        }
    }
}
