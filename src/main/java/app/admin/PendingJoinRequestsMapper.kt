/*
 * Keeps only join requests still pending and maps each to a UIContact of source JoinRequest,
 * carrying over its id, name, phone, email and creation time.
 */
package app.admin

import app.channel.ContactSource
import app.channel.EmailEntry
import app.channel.PhoneNumberEntry
import app.channel.UIContact
import app.model2.JoinOrganizationRequest
import app.model2.JoinRequestStatus

// Turns the pending join requests into contacts for display.
val pendingJoinRequestsMapper: suspend (List<JoinOrganizationRequest>) -> List<UIContact> = { joinRequests ->
    joinRequests
        .filter {
            // Requests with any other status are dropped, so a list with no pending request yields
            // an empty result.
            it.status == JoinRequestStatus.Pending
        }
        .map {
            // A null name becomes an empty string, and a missing phone or email gives an empty
            // list rather than a null entry; the positional nulls fill unnamed UIContact fields.
            UIContact(
                id = it.id,
                null,
                type = ContactSource.JoinRequest,
                name = it.name.orEmpty(),
                phoneNumbers = listOfNotNull(it.phoneNumber?.let { phone -> PhoneNumberEntry("PhoneMobile", phone) }),
                emails = listOfNotNull(it.email?.let { email -> EmailEntry("EmailWork", email) }),
                null,
                null,
                null,
                null,
                createdAt = it.createdAt,
            )
        }
}
