package app.model2

import app.channel.sync.NamedItem
import java.io.Serializable

/**
 * A push token; id and client have defaults, so only token is required.
 */
data class PushToken(
  val id: String = "",
  val token: String,
  val client: String = "Android"
) : Serializable, NamedItem {
  override fun label(): String = id
}
