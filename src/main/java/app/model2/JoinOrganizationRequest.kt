/*
 * A request to join an organization. The organization id and every contact field may be null; only
 * the id, status and timestamps are required.
 */
package app.model2

import app.channel.sync.NamedItem
import java.io.Serializable
import org.joda.time.DateTime

data class JoinOrganizationRequest(

  val id: String,

  val organizationId: String?,

  val email: String?,

  val name: String?,

  val phoneNumber: String?,

  val status: JoinRequestStatus,

  val updatedAt: DateTime,

  val createdAt: DateTime

): Serializable, NamedItem {

  override fun label(): String {
    return id
  }
}
