package ws.loops.app.core

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import app.chat.ui.onTitleClick
import app.model2.ActionState
import app.model2.ChannelType
import app.model2.PublicUserProfile
import app.model2.UserStatus
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowDialog
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Channel
import app.navigation.LoopInfoScreenDestination
import app.ui5.ChatTab
import navigation.ChatDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ws.loops.app.R
import java.util.zip.ZipInputStream

/** The admin, settings and profile screens that the running program opens, each as its caller opens it. */
class AdminAndSettingsTest : LauncherTest() {
    @Test
    fun theSettingsOpenSourceEntryListsTheAppsLibrariesAndALibrarysLicense() {
        signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        press(activity, "[settings]")
        press(activity, "[open_source_software]")

        // the libraries of the app's library data, by name; those the screen leaves out (Compose UI) are not listed
        awaitShown(activity, "AboutLibraries")
        awaitLeft { "[open_source_software]" in shownTexts(activity) }
        assertEquals(listOf("AboutLibraries", "Accompanist", "Calendar", "Dagger Hilt"), shownTexts(activity).drop(1).take(4))
        press(activity, "Dagger Hilt")
        awaitShown(activity, "Apache License 2.0")
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(listOf("Dagger Hilt", "2.56.2", "Apache License 2.0")))
    }

    @Test
    fun theTodosUpgradeButtonOpensTheUpgradeDialogWhoseEmailInstructionsWaitForThePaidBilling() {
        // Ann is her organization's admin; its plan has features, but not the advanced todos
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true, features = listOf("ContactsGoogle"))
        val activity = launch()
        awaitShown(activity, "General")
        activity.viewModel.navigator.navigate(ChatDestination.route(channel.id, ChatTab.Todos, null))
        awaitShown(activity, "[todo_add_from_list]")
        press(activity, "[todo_add_from_list]")

        // an admin's dialog offers the email instructions, which the billing refuses while the organization is unpaid
        awaitShown(activity, "[upgrade_dialog_get_email_instructions]")
        assertTrue(shownTexts(activity).containsAll(listOf("[upgrade_dialog_title]", "[upgrade_dialog_feature_history]")))
        press(activity, "[upgrade_dialog_get_email_instructions]")
        awaitLeft { ShadowToast.getTextOfLatestToast() != activity.getString(R.string.error_something_went_wrong) } // the billing answers off the main thread
        assertEquals(activity.getString(R.string.error_something_went_wrong), ShadowToast.getTextOfLatestToast())
        assertTrue("[upgrade_dialog_get_email_instructions]" in shownTexts(activity))

        // paid, the instructions are sent and the dialog shows what comes after them
        backend.state.paid = true
        press(activity, "[upgrade_dialog_get_email_instructions]")
        awaitLeft { "[upgrade_dialog_get_email_instructions]" in shownTexts(activity) }
        assertFalse("[upgrade_dialog_get_email_instructions]" in shownTexts(activity))
        assertTrue(shownTexts(activity).toString(), "contact@company.example" in shownTexts(activity).joinToString())
    }

    @Test
    fun theLibrarysUpgradeButtonShowsWithoutTheAdvancedTodosAndOpensTheUpgradeDialog() {
        signedInAfterTheFirstSync(privateOrganization = true, features = listOf("ContactsGoogle"))
        val activity = launch()
        press(activity, "[library]")

        // no templates, and the advanced todos are not in the plan: the templates' upgrade button opens the dialog
        awaitShown(activity, "[upgrade]")
        press(activity, "[upgrade]")
        awaitShown(activity, "[upgrade_dialog_title]")
        assertTrue("[upgrade_dialog_get_email_instructions]" in shownTexts(activity))
    }

    @Test
    fun theSettingsReportAnIssueSendsItsDescriptionWithTheLogsArchiveToTheBackend() {
        val (ann, _) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        press(activity, "[settings]")
        press(activity, "[report_an_issue]")

        // the description typed into the dialog, then OK: the backend holds the logs archive and the comment
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        shownNodes(dialog).map { it.first }.single { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("La app se cierra"))
        frames()
        press(shownNodes(dialog), "[button_ok]")
        awaitLeft { backend.state.files.values.none { it.kind == "log" } }
        val log = backend.state.files.values.single { it.kind == "log" }
        assertEquals("La app se cierra", log.meta!!.get("comment").asString)
        assertEquals(ann.id, log.ownerId)
        assertTrue(ZipInputStream(log.bytes.inputStream()).nextEntry != null)
        frames()
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    /** On a tall screen, where loop info lists both members. */
    @Test @Config(qualifiers = "h1200dp")
    fun aLoopMembersViewContactOpensTheirProfileButNotForOneself() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        activity.viewModel.navigator.navigate(LoopInfoScreenDestination.buildRoute(channel.id))
        awaitShown(activity, "Bob")

        // Ann's own row: its view-contact action opens nothing
        press(activity, "Ann")
        press(activity, "[sound_level]")
        frames()
        assertTrue(shownTexts(activity).toString(), "Bob" in shownTexts(activity) && "[channel_chat_button]" !in shownTexts(activity))

        // Bob's opens his profile, with the row that starts a chat with him
        press(activity, "Bob")
        press(activity, "[sound_level]")
        awaitShown(activity, "[channel_chat_button]")
        awaitLeft { "Ann" in shownTexts(activity) }
        assertTrue(shownTexts(activity).containsAll(listOf("Bob", "[schedule_regular_meeting_button]")))
        assertFalse("Ann" in shownTexts(activity))
    }

    /** On a tall screen, where the whole info shows. */
    @Test @Config(qualifiers = "h1200dp")
    fun aSelfChatsTitleOpensThePersonalWorkspaceInfoWhoseRetentionTheBackendKeeps() {
        val (ann, _) = signedInAfterTheFirstSync(privateOrganization = true)
        val me = PublicUserProfile(ann.id, "Ann", "", "", "", "", "", "", time, time, organization, UserStatus.Active)
        val chat = Channel(backend.state.addChannel(ann).id, "", null, null, ChannelType.DIRECT, ActionState.OFF,
            emptyList(), emptyList(), listOf(me), listOf(ann.id), time, time)
        val activity = launch()
        awaitShown(activity, "General")
        runBlocking { main.openChannel(Channel::class, null).resolveFirstItem(chat, null).getOrThrow() }
        activity.viewModel.navigator.navigate(ChatDestination.route(chat.id, ChatTab.Chat))
        frames()
        activity.viewModel.navigator.send { _, navController ->
            ViewModelProvider(navController.currentBackStackEntry!!)[ChatViewModel::class.java].onTitleClick()
        }

        // the chat's info: Ann's own, its messages kept (retention off); the chat's title shows "Ann" too
        awaitShown(activity, "[2131886450]")
        assertTrue(shownTexts(activity).toString(), shownTexts(activity).containsAll(listOf("Ann", "[2131886450]", "[2131887070]")))

        // the picker closed without a choice changes nothing
        press(activity, "[2131886450]")
        frames()
        ShadowDialog.getLatestDialog().let { (it as androidx.activity.ComponentDialog).onBackPressedDispatcher.onBackPressed() }
        frames()
        assertEquals(null, backend.state.channels.getValue(chat.id).retentionSeconds)

        // a week's retention is kept at the backend and shown
        press(activity, "[2131886450]")
        frames()
        press(popupNodes(), "[action_state_third]")
        awaitShown(activity, "[2131886429]")
        assertEquals(604800L, backend.state.channels.getValue(chat.id).retentionSeconds)
    }
}
