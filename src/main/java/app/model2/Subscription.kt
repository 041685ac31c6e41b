package app.model2

import app.channel.sync.NamedItem
import java.io.Serializable
import org.joda.time.DateTime

/**
 * Lists of profile and organization ids tied to one messaging id; as a data class it compares by
 * all of them.
 */
data class Subscription(
  val id: String,
  val messagingId: String,
  val familiarProfileIds: List<String>,
  val myProfileIds: List<String>,
  val organizationIds: List<String>,
  val updatedAt: DateTime,
  val createdAt: DateTime
) : Serializable, NamedItem {
  override fun label(): String = id
}
