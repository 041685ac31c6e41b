package app.model2

import app.channel.sync.NamedItem
import java.io.Serializable

/**
 * A rating's text, count and average; as a plain class it compares by identity.
 */
class Rating(
  val id: String,
  val text: String,
  val count: Int,
  val average: Double
) : Serializable, NamedItem {
  override fun label(): String = id
}
