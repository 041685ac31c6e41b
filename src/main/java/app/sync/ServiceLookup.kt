/*
 * Opens a channel through the connection for a model class chosen by the index fixed at
 * construction. Several indexes share a class: 5 and 6 both give JoinOrganizationRequest.
 */
package app.sync

import app.channel.sync.Connection
import app.model2.Attachment
import app.model2.CalendarEvent
import app.model2.Folder
import app.model2.Invitation
import app.model2.JoinOrganizationRequest
import app.model2.Notification2
import app.model2.PrivateOrganization
import app.model2.PublicUserProfile

class ServiceLookup(
    private val koin: Connection,
    private val index: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (index) {
        0 -> koin.openChannel(CalendarEvent::class, null)
        1 -> koin.openChannel(PrivateOrganization::class, null)
        2 -> koin.openChannel(Folder::class, null)
        3 -> koin.openChannel(Notification2::class, null)
        4 -> koin.openChannel(Invitation::class, null)
        5, 6 -> koin.openChannel(JoinOrganizationRequest::class, null)

        // Five separate indexes all open the PublicUserProfile channel.
        7, 8, 10, 11, 12 ->
            koin.openChannel(PublicUserProfile::class, null)

        // Index 9 opens the Attachment channel, as does any unlisted index, such as 13 or -1.
        9 -> koin.openChannel(Attachment::class, null)
        else -> {
            koin.openChannel(
                Attachment::class,
                null,
            )
        }
    }
}
