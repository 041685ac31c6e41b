/*
 * A serializable holder pairing a contact id with its chosen phone numbers and emails.
 */
package contacts.share

import java.io.Serializable

data class SharableContactFields(
    val contactId: String,
    val selectedPhoneNumbers: MutableList<ContactPhone>,
    val selectedEmails: MutableList<ContactEmail>,
): Serializable
