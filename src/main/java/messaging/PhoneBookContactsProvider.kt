/*
 * Builds the phone book's contacts from two ContactsContract queries, phone rows first and then
 * email rows, gathering them by contact id into three shared maps. Each id seen by either query
 * becomes one UIContact with its numbers and emails, so a contact with only emails still appears.
 */
package messaging

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import app.channel.ContactSource
import app.channel.EmailEntry
import app.channel.PhoneNumberEntry
import app.channel.UIContact
import app.model2.PublicUserProfile

/**
 * The device's phone book (ContactsContract): each contact with its numbers and emails, as ContactsSyncManager
 * loads it once the contacts permission is granted.
 */
class PhoneBookContactsProvider(private val context: Context) {
    /** The phone book's contacts; with a signed-in profile, the user's own entry (by phone number) is left out. */
    fun loadContacts(userProfile: PublicUserProfile?, hasProfile: Boolean): List<UIContact> {
        // Keeps the order in which ids are first met, so contacts with numbers come first and
        // email-only contacts follow.
        val names = linkedMapOf<String, String>()
        val phones = mutableMapOf<String, MutableList<PhoneNumberEntry>>()
        val emails = mutableMapOf<String, MutableList<EmailEntry>>()
        context.contentResolver.query(
            Phone.CONTENT_URI, arrayOf(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.TYPE), null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Rows without an id or value are skipped, so they add no contact.
                val id = cursor.getString(0) ?: continue
                val number = cursor.getString(2) ?: continue
                // The first row seen for an id sets its name; later rows for that id leave it
                // unchanged.
                names.getOrPut(id) { cursor.getString(1).orEmpty() }
                // Only mobile numbers get the PhoneMobile label; any other type is plain Phone.
                val label = if (cursor.getInt(3) == Phone.TYPE_MOBILE) "PhoneMobile" else "Phone"
                phones.getOrPut(id) { mutableListOf() } += PhoneNumberEntry(label, number)
            }
        }
        context.contentResolver.query(
            Email.CONTENT_URI, arrayOf(Email.CONTACT_ID, Email.DISPLAY_NAME, Email.ADDRESS, Email.TYPE), null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getString(0) ?: continue
                val address = cursor.getString(2) ?: continue
                names.getOrPut(id) { cursor.getString(1).orEmpty() }
                val label = if (cursor.getInt(3) == Email.TYPE_WORK) "EmailWork" else "Email"
                emails.getOrPut(id) { mutableListOf() } += EmailEntry(label, address)
            }
        }
        // With hasProfile false every contact is kept; otherwise a contact listing the profile's
        // phone number is dropped.
        return names.map { (id, name) ->
            UIContact(id, null, ContactSource.PhoneBook, name, phones[id].orEmpty(), emails[id].orEmpty(), null, null, null, null, null)
        }.filter { contact -> !hasProfile || userProfile?.phoneNumber !in contact.phoneNumberValues }
    }
}
