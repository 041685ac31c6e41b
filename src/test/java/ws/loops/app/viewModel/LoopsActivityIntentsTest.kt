/*
 * Starts the launcher activity through Robolectric and drives its view model with share, push,
 * shortcut, import and launcher intents, checking where each one leads. Two readings are used:
 * currentDestination for the route the model sets directly, and the NavigateWithResult commands
 * drained from the navigator, each paired with its resultKey. Every test starts signed out, with
 * the preferences data store emptied and the choreographer paused. launch waits for the startup
 * intent's job and discards its commands, so each test sees only its own navigation.
 */
package ws.loops.app.viewModel

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.channel.ItemToShare
import app.navigation2.NavigateWithResult
import app.onboarding3.WorkspaceEntryMode
import app.theme.dataStore
import java.io.ObjectInputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import Vi.UploadState
import com.google.firebase.auth.FirebaseAuth
import ws.loops.app.DeviceLikeTestRunner
import ws.loops.app.R
import ws.loops.app.core.LoopsActivity

/**
 * The launcher's intents, through the manifest's application: its component is built with FirebaseApp initialised by
 * the manifest's init provider, as on a device.
 */
@RunWith(DeviceLikeTestRunner::class)
class LoopsActivityIntentsTest {
    private lateinit var controller: ActivityController<LoopsActivity>
    private val activity get() = controller.get()
    private val viewModel get() = activity.viewModel

    @Before
    fun launch() {
        FirebaseAuth.getInstance().signOut()
        // the app's data store outlives a test in this JVM: each test starts from an empty one
        runBlocking { ApplicationProvider.getApplicationContext<Application>().dataStore.edit { it.clear() } }
        // frames only as the clock advances: the launcher's spinner animates for ever
        ShadowChoreographer.setPaused(true)
        controller = Robolectric.buildActivity(LoopsActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        awaitIntent()
        sent()
    }

    /**
     * intentJob may be null, leaving nothing to wait for; otherwise this blocks until the view
     * model has handled the last intent.
     */
    private fun awaitIntent() = runBlocking { viewModel.intentJob?.join() }

    /** The routes the view model navigated to, each with the start route it clears back to. */
    private fun sent(): List<Pair<String, String?>> =
        generateSequence { viewModel.navigator.commands.tryReceive().getOrNull() }
            .filterIsInstance<NavigateWithResult>()
            .map { it.direction.label to it.resultKey }
            .toList()

    /**
     * The main looper is idled first, so a toast posted to it has been shown before its text is
     * read.
     */
    private fun toast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getTextOfLatestToast()
    }

    @Suppress("UNCHECKED_CAST")
    private fun sharedItems(route: String): List<ItemToShare> {
        // The route carries the shared items in its itemsToShare parameter, up to the next &, as a
        // Java-serialised list in URL-safe Base64 with no wrapping or padding.
        val encoded = route.substringAfter("itemsToShare=").substringBefore('&')
        val bytes = Base64.decode(encoded, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        return ObjectInputStream(bytes.inputStream()).use { it.readObject() } as List<ItemToShare>
    }

    @Test
    fun onceTheIntroWasSeenALauncherIntentWithoutSessionGoesToThePhoneScreen() {
        // With the intro marked as seen and no signed-in Firebase user, a new launcher intent
        // lands on phone_screen.
        viewModel.preferences.setIntroScreenEntered(true)
        controller.newIntent(Intent(Intent.ACTION_MAIN))
        awaitIntent()
        assertEquals("phone_screen", viewModel.currentDestination.value?.route)
    }

    @Test
    fun sharedTextImagesAndFilesGoToTheLoopPickerWithTheItems() = runBlocking {
        viewModel.handleSendIntent(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello"))
        val (text, start) = sent().single()
        assertEquals("bottom_bar_screen", start)
        // A text share asks for the text preview and not the media preview.
        assertTrue(text, text.endsWith("&shouldOpenSharedTextPreviewScreen=true&previewMedia=false"))
        assertEquals("hello", sharedItems(text).single().text)

        viewModel.handleSendIntent(
            Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/p.png"))
        )
        val image = sent().single().first
        assertTrue(image, image.endsWith("&shouldOpenSharedTextPreviewScreen=false&previewMedia=true"))
        assertEquals("p.png", sharedItems(image).single().fileName)

        val files = arrayListOf(Uri.parse("file:///sdcard/a.pdf"), Uri.parse("file:///sdcard/b.txt"))
        // Several streams of a wildcard type go through ACTION_SEND_MULTIPLE, and the items keep
        // their file names in the order given.
        viewModel.handleSendIntent(Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, files))
        val multiple = sent().single().first
        assertTrue(multiple, multiple.endsWith("&previewMedia=false"))
        assertEquals(listOf("a.pdf", "b.txt"), sharedItems(multiple).map { it.fileName })

        // A text share without its text opens the main screen alone.
        viewModel.handleSendIntent(Intent(Intent.ACTION_SEND).setType("text/plain"))
        assertEquals(emptyList<Pair<String, String?>>(), sent())
        assertEquals("bottom_bar_screen", viewModel.currentDestination.value?.route)
    }

    @Test
    fun aPushOrShortcutForAnUnknownChannelFallsBackToHome() = runBlocking {
        // No stored channel has this id: the error toast shows, and the model sets the home route
        // directly without sending a command.
        viewModel.handlePushNotification("no-such-channel", null, null, Intent())
        assertEquals(activity.getString(R.string.unexpected_error), toast())
        assertEquals("bottom_bar_screen", viewModel.currentDestination.value?.route)
        assertEquals(emptyList<Pair<String, String?>>(), sent())

        // The toast record is reset, so the next check sees only the shortcut's toast.
        ShadowToast.reset()
        viewModel.handleShortcutIntent(Intent().putExtra("android.intent.extra.shortcut.ID", "no-such-channel"))
        assertEquals(activity.getString(R.string.unexpected_error), toast())
    }

    @Test
    fun aWhatsAppExportStartsTheImportUnlessOneIsRunning() = runBlocking {
        val export = Intent(Intent.ACTION_SEND).setType("application/zip")
            .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.whatsapp.provider.media/export_chat_folder/chat.zip"))
        // While the stored import state is Processing, a new export only raises importInProgress
        // and goes nowhere.
        viewModel.dataStore.setWhatsAppChatImportState(UploadState.Processing)
        viewModel.handleWhatsAppImport(export)
        assertTrue(viewModel.importInProgress.value)
        assertEquals(emptyList<Pair<String, String?>>(), sent())

        // After a Failure the export opens the import screen with the encoded archive URI, and the
        // stored state goes back to Idle.
        viewModel.dataStore.setWhatsAppChatImportState(UploadState.Failure)
        viewModel.handleWhatsAppImport(export)
        assertEquals(
            listOf("chat_import_screen?archiveUri=" + Uri.encode("content://com.whatsapp.provider.media/export_chat_folder/chat.zip") to "bottom_bar_screen"),
            sent()
        )
        assertEquals(UploadState.Idle, viewModel.dataStore.whatsAppChatImport.first())
    }

    @Test
    fun theStoredOnboardingStateChoosesTheStartScreen() = runBlocking {
        // Each step changes one stored onboarding fact and reruns checkProfileSetup. A saved name
        // leads to the photo screen, and with the name flag cleared the contact-sharing prompt
        // follows. Adding an approved join request leads to the code of conduct, then a photo path
        // to the workspace choice, then a completed invite step to inviting contacts.
        val prefs = viewModel.identity.preferences.sharedPreferences
        prefs.edit().putBoolean("profile_name_updated", true).commit()
        viewModel.checkProfileSetup()
        assertEquals(app.navigation.ProfilePhotoDestination, viewModel.currentDestination.value)

        prefs.edit().putBoolean("profile_name_updated", false).commit()
        viewModel.checkProfileSetup()
        assertEquals("share_contacts_confirmation_screen", viewModel.currentDestination.value?.route)

        viewModel.dataStore.setApprovedJoinRequestOrgId("org-1", "Acme")
        viewModel.checkProfileSetup()
        assertEquals("code_of_conduct_screen", viewModel.currentDestination.value?.route)

        prefs.edit().putString("profile_photo_path", "/photo.jpg").commit()
        viewModel.checkProfileSetup()
        assertEquals("create_or_join_workspace_screen", viewModel.currentDestination.value?.route)

        viewModel.dataStore.setOnboardingStepCompleted(WorkspaceEntryMode.InviteWorkmatesOrContacts)
        viewModel.checkProfileSetup()
        assertEquals("invite_contacts_screen/{contacts}", viewModel.currentDestination.value?.route)
    }
}
