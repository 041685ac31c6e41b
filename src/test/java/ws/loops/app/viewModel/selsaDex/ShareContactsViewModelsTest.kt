/*
 * Checks two share-contacts view models, each made through the view-model component with its
 * arguments placed in a SavedStateHandle. The first test toggles contact ids on
 * ShareContactsViewModel and reads the chosen set. The second sends a contact through
 * ShareContactsConfirmationViewModel.sendShareMessage, then reads the stored message back from the
 * message store and compares the contact attachment's fields.
 */
package ws.loops.app.viewModel.selsaDex

import androidx.lifecycle.SavedStateHandle
import app.channel.EmailEntry
import app.channel.PhoneNumberEntry
import app.messaging2.SignedInSessionTest
import app.model2.ContactAttachment
import app.model2.MessageType
import app.selsaDex.ShareContactsQueryHandler
import app.theme.LauncherViewModelComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The share-contacts view models' rules, on the view models the app's component makes for Ann's session. */
class ShareContactsViewModelsTest : SignedInSessionTest() {
    /**
     * Each argument pair becomes a SavedStateHandle entry; the model that is made is also added to
     * the base class's viewModels.
     */
    private inline fun <reified T : androidx.lifecycle.ViewModel> model(vararg args: Pair<String, Any?>): T =
        (LauncherViewModelComponent(component, SavedStateHandle(mapOf(*args))).hiltViewModelMap.getValue(T::class.java).get() as T)
            .also { viewModels += it }

    @Test fun aContactChosenAgainIsNoLongerChosen() {
        val model = model<ShareContactsViewModel>("channelId" to channel.id)
        // Each call with an id adds it to selectedContactIds, or removes it if it is already
        // there.
        val toggle = ShareContactsQueryHandler(model, 1)
        toggle("1"); toggle("3")
        assertEquals(setOf("1", "3"), model.selectedContactIds.value)
        // Toggling "1" again turns {"1", "3"} into {"3"}.
        toggle("1")
        assertEquals(setOf("3"), model.selectedContactIds.value)
    }

    @Test fun aContactIsSentWithItsNumbersAndEmailsGroupedByLabelAndWithoutThePictureThatCouldNotBeRead() {
        val model = model<ShareContactsConfirmationViewModel>("channelIds" to arrayListOf(channel.id))
        // Two "mobile" entries and one "home" entry; the expected grouping keeps the input order
        // within a label, giving "[1, 2]" for mobile.
        val phones = listOf(PhoneNumberEntry("mobile", "1"), PhoneNumberEntry("home", "3"), PhoneNumberEntry("mobile", "2"))
        // the picture's URI names no content that the device has: it is left out, and the contact goes all the same
        val sent = runBlocking {
            ShareContactsConfirmationViewModel.sendShareMessage(model, channel, null, "Carl", phones, listOf(EmailEntry("work", "carl@acme.example")),
                "content://com.android.contacts/contacts/9/photo", null)
        }.getOrThrow()
        assertEquals(MessageType.Contact, sent.type)
        // Reads the message back from the store by its id and expects exactly one attachment, the
        // contact.
        val contact = messages.getLatestItems(null).getOrThrow().single { it.id == sent.id }.attachments!!.single() as ContactAttachment
        assertEquals("Carl", contact.name)
        assertEquals(mapOf("mobile" to "[1, 2]", "home" to "[3]"), contact.phoneNumbers)
        assertEquals(mapOf("work" to "[carl@acme.example]"), contact.emailAddresses)
    }
}
