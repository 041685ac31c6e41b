/*
 * A folder with a title, timestamps and a list of subs ids; label returns the id, not the title.
 */
package app.model2

import app.channel.sync.NamedItem
import java.io.Serializable
import org.joda.time.DateTime

class Folder(
  val id: String,
  val title: String,
  val createdAt: DateTime,
  val updatedAt: DateTime,
  val subs: List<String>
) : NamedItem, Serializable {
  override fun label(): String = id
}
