package app.names

import android.content.Context
import app.chat.ContactDirectory
import app.model2.PublicUserProfile

/** The member's name as [contacts] store it (its own name when none is stored); the first name alone when [short]. */
@Suppress("UNUSED_PARAMETER")
fun PublicUserProfile.displayName(context: Context, contacts: ContactDirectory, short: Boolean): String {
    val name = contacts.firstOrNull { it.id == id }?.name ?: name
    return if (short) name.substringBefore(' ') else name
}
