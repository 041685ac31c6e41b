package app.channel

import java.io.Serializable
import org.joda.time.DateTime

data class UIContact(
    val id: String,
    val publicProfileId: String?,
    val type: ContactSource,
    val name: String,
    val phoneNumbers: List<PhoneNumberEntry>,
    val emails: List<EmailEntry>,
    val role: String?,
    val organizationName: String?,
    val organizationLogoUrl: String?,
    val profileImageUrl: String?,
    val createdAt: DateTime?
) : Serializable {
    /**
     * split always yields at least one element, so this never falls back; "Ann Lee" gives "Ann",
     * and a name without spaces is returned whole.
     */
    val shortName = name.split(" ").firstOrNull() ?: name
    val phoneNumberValues = ArrayList(phoneNumbers.map { it.phoneNumber })
    val emailValues = ArrayList(emails.map { it.email })
    /**
     * Prefers the first "PhoneMobile" entry, else the first entry of any label; null when the list
     * is empty.
     */
    val primaryPhone = if (phoneNumbers.any { it.label == "PhoneMobile" }) {
        phoneNumbers.firstOrNull { it.label == "PhoneMobile" }?.phoneNumber
    } else {
        phoneNumbers.firstOrNull()?.phoneNumber
    }
    /**
     * Prefers the first "EmailWork" entry, else the first entry of any label; null when the list
     * is empty.
     */
    val workEmail = if (emails.any { it.label == "EmailWork" }) {
        emails.firstOrNull { it.label == "EmailWork" }?.email
    } else {
        emails.firstOrNull()?.email
    }

    /** The contact's account (public profile id); null or blank when the contact has none yet. */
    val userId: String? get() = publicProfileId

    val phoneNumber: String? get() = primaryPhone

    val email: String? get() = workEmail

    // Falls back to the primary phone number when there is no usable email
    val contactEmail = workEmail?.takeIf { !it.isBlank() } ?: primaryPhone?.takeIf { !it.isBlank() } ?: ""
}
