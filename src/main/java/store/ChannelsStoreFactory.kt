package store

import app.channel.sync.Connection
import app.channel.sync.DataSource
import app.model2.JoinOrganizationRequest

/** The admin view models' store factory over the main realm's connection (the component hands that in). */
class ChannelsStoreFactory(private val connection: Connection) {
    /** The store that the admin screens create: the workspace's join requests. */
    fun create(): DataSource = connection.openChannel(JoinOrganizationRequest::class, null)
}
