/*
 * Organization settings whose admin ids are held in a set, so duplicates collapse, alongside a
 * list of features. It is labeled by its id.
 */
package app.model2

import app.channel.sync.NamedItem
import java.io.Serializable
import org.joda.time.DateTime

data class PrivateOrganization(
    val id: String,
    val admins: Set<String>,
    val features: List<String>,
    val updatedAt: DateTime,
    val createdAt: DateTime,
) : Serializable, NamedItem {
    override fun label() = id
}
