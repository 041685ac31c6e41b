package app.navigation.args

import android.net.Uri
import android.provider.ContactsContract

/**
 * The share-contacts confirmation's route arguments (`share_contacts_confirmation_screen/{channelIds}?selectedContactIds=…`):
 * the loops the contacts go to, the phone book contacts chosen on the share-contacts screen, the items to share and
 * whether the send goes back to the loop.
 */
data class ForwardArgs(
    val channelIds: ArrayList<String>,
    val selectedContactIds: ArrayList<String> = arrayListOf(),
    val itemsToShare: ArrayList<String> = arrayListOf(),
    val popToChannel: Boolean = true,
) {
    /** The chosen contacts as the phone book's contact URIs, the form the confirmation reads them in. */
    val uris: ArrayList<Uri>
        get() = selectedContactIds.mapTo(ArrayList()) { Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, it) }
}
