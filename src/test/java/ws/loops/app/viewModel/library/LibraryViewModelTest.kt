/*
 * Checks LibraryViewModel built through LauncherViewModelComponent; each instance is added to the
 * fixture's viewModels. One test stores attachments across two loops and reads how they split into
 * media and documents. The other inserts a task, then writes the organization's private record
 * straight into Ann's realm, and watches the agenda and feature state change.
 */
package ws.loops.app.viewModel.library

import androidx.lifecycle.SavedStateHandle
import app.flow.RealmManager
import app.messaging2.SignedInSessionTest
import app.model2.Attachment
import app.model2.FileAttachment
import app.sync.ControlState
import app.sync.SessionState
import app.theme.LauncherViewModelComponent
import io.realm.kotlin.Realm
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ws.loops.common.store.realm.model.RLFeature
import ws.loops.common.store.realm.model.RLPrivateOrganization

/** The library's sections, on the view model the app's component makes for Ann's session. */
class LibraryViewModelTest : SignedInSessionTest() {
    private fun library() = (LauncherViewModelComponent(component, SavedStateHandle()).hiltViewModelMap
        .getValue(LibraryViewModel::class.java).get() as LibraryViewModel).also { viewModels += it }

    @Test fun theLibraryListsTheNewestEightImagesAndVideosOfAllLoopsAsMediaAndTheOtherFilesAndSvgsAsDocuments() {
        val other = backend.state.addChannel(ann, bob)
        runBlocking {
            val store = storeFactory.openChannel(Attachment::class, null)
            // photo1 to photo9 alternate channels, even numbers going to the other loop. Used as
            // minutes, the list indices give photos 0 to 8, then clip 9, report 10 and logo 11.
            val files = (1..9).map { n -> Triple("photo$n.png", "image/png", if (n % 2 == 0) other.id else remote.id) } +
                listOf(Triple("clip.mp4", "video/mp4", remote.id), Triple("report.pdf", "application/pdf", remote.id),
                    Triple("logo.svg", "image/svg+xml", other.id))
            files.forEachIndexed { minute, (name, type, channelId) ->
                store.resolveFirstItem(FileAttachment(name, channelId, "m-$name", time.plusMinutes(minute), time.plusMinutes(minute),
                    name, "h-$name", 1000L, type, name.substringAfter('.'), null, subs = listOf(ann.id, bob.id)), null).getOrThrow()
            }
        }
        val model = library()

        val media = await({ model.mediaAttachments.value }) { it != null && it.size == 8 }!!
        // The media are the eight newest images and videos from both loops: clip (minute 9), then
        // photo9 to photo3 (minutes 8 to 2). photo2 and photo1 fall outside the eight.
        assertEquals(listOf("clip.mp4") + (9 downTo 3).map { "photo$it.png" }, media.map { (it as FileAttachment).name })
        val documents = await({ model.documentAttachments.value }) { it != null && it.size == 2 }!!
        // logo.svg counts as a document despite its image type and comes before report.pdf, being
        // newer (minute 11 against 10).
        assertEquals(listOf("logo.svg", "report.pdf"), documents.map { (it as FileAttachment).name })
    }

    @Test fun theUpcomingTasksStayHiddenUntilTheOrganizationsFeaturesAreRead() {
        runBlocking {
            val tasks = session.getSettingsProvider()
            // Stores a task titled "Plan" in the fixture's channel.
            tasks.insertTask(tasks.createTask(channel.id, title = "Plan", sessionState = SessionState.AddOnTop), false).getOrThrow()
        }
        val model = library()
        await({ model.tasks.value }) { it != null }
        // The tasks are loaded, but with no private organization record yet the feature state is
        // Disabled and the agenda stays null.
        assertEquals(ControlState.Disabled, model.featureState.value)
        assertNull(model.agenda.value)

        // the server writes the organization's private part: its features are read, and the agenda shows
        Realm.open((storeFactory as RealmManager).createConfiguration(ann.id)).run {
            // Inserts the private organization "acme" with one feature straight into Ann's realm,
            // opened with the app's own configuration.
            writeBlocking {
                copyToRealm(RLPrivateOrganization().apply { _id = "acme"; features.add(RLFeature().apply { name = "ContactsGoogle" }) })
            }
            // Closes this extra realm instance; the view model keeps its own.
            close()
        }
        // Once the features are read, the agenda shows the stored task and the feature state
        // becomes Upgradable.
        assertEquals(listOf("Plan"), await({ model.agenda.value }) { it != null }!!.map { it.getTitle() })
        assertEquals(ControlState.Upgradable, model.featureState.value)
    }
}
