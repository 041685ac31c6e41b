/*
 * Records the scopes granted for one authentication platform. It is serializable and labeled by
 * its id.
 */
package app.model2

import app.channel.sync.NamedItem
import java.io.Serializable
import org.joda.time.DateTime

data class OAuthAuthenticatedPlatform(
    val id: String,
    val platform: AuthProvider,
    val scopes: List<String>,
    val createdAt: DateTime,
    val updatedAt: DateTime
) : Serializable, NamedItem {
    override fun label() = id
}
