package app.admin

import app.channel.ContactSource
import app.channel.EmailEntry
import app.channel.PhoneNumberEntry
import app.channel.UIContact
import app.model2.JoinOrganizationRequest
import app.model2.JoinRequestStatus

// Turns the pending join requests into contacts for display.
val pendingJoinRequestsConverter: suspend (List<JoinOrganizationRequest>) -> List<UIContact> = { joinRequests ->
    joinRequests
        .filter { inv -> inv.status == JoinRequestStatus.Pending }
        .map { inv ->
            UIContact(
                id = inv.id,
                null,
                type = ContactSource.JoinRequest,
                name = inv.name.orEmpty(),
                phoneNumbers = listOfNotNull(inv.phoneNumber?.let { phone -> PhoneNumberEntry("PhoneMobile", phone) }),
                emails = listOfNotNull(inv.email?.let { email -> EmailEntry("EmailWork", email) }),
                null,
                null,
                null,
                null,
                createdAt = inv.createdAt,
            )
        }
}
