/*
 * A serializable feature entry that pairs an AgendaSource name with an enabled flag and a nullable
 * upgradable flag.
 */
package app.model2

import app.channel.sync.NamedItem
import java.io.Serializable
import java.util.UUID

/**
 * If id is omitted, a random UUID string is generated. Two Features built from the same values
 * therefore differ in id and are not equal.
 */
data class Feature(

  val id: String = UUID.randomUUID().toString(),

  val name: AgendaSource,

  val enabled: Boolean,

  val upgradable: Boolean?): Serializable, NamedItem {

  override fun label(): String {
    return id
  }
}
