package media

import android.content.Context
import app.model2.ContactAttachment
import app.model2.LocationAttachment
import app.model2.PublicUserProfile
import ws.loops.common.model.Message

/**
 * A message as plain text: its text with each mentioned profile's "@id" written as "@name" (from
 * [users], else the mention's own profile); a contact or a location without text gives its own
 * lines. [isForCopy] adds the contact's numbers and addresses, and the location's coordinates.
 */
fun getDisplayText(message: Message, context: Context, users: Map<String, PublicUserProfile>, isForCopy: Boolean): String {
    var text = message.text
    for (mentioned in message.mentionedProfiles) {
        val name = users[mentioned.id]?.name ?: mentioned.name
        text = text.replace("@" + mentioned.id, "@$name")
    }
    if (text.isNotBlank()) return text
    val attachment = message.attachments?.firstOrNull()
    return when (attachment) {
        is ContactAttachment -> listOfNotNull(
            attachment.name,
            attachment.phoneNumbers?.values?.joinToString("\n")?.takeIf { isForCopy && it.isNotEmpty() },
            attachment.emailAddresses?.values?.joinToString("\n")?.takeIf { isForCopy && it.isNotEmpty() },
        ).joinToString("\n")
        is LocationAttachment -> listOfNotNull(
            attachment.name.takeIf { it.isNotBlank() },
            attachment.address.takeIf { it.isNotBlank() },
            "${attachment.latitude},${attachment.longitude}".takeIf { isForCopy },
        ).joinToString("\n")
        else -> text
    }
}
