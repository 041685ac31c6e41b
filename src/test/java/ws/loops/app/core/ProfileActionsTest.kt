/*
 * Drives the controls of a contact's profile, the admin tab, loop info's admin chooser, contact
 * invites and message info through their shown texts. Outcomes are checked on the backend's state:
 * admins, active flags and invites. Each test signs in after a first sync, adds what it needs to
 * backend.state, launches the activity and moves on by route or by press. Some screens only change
 * after a sync. For those, the test first waits for the backend change, then writes the same
 * change into the user's main realm with synced, and only then presses the control that depends on
 * it.
 */
package ws.loops.app.core

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.channel.ContactSource
import app.channel.EmailEntry
import app.channel.UIContact
import app.model2.ActionState
import app.nav2.NavDirectionImpl
import app.model2.ChannelType
import app.model2.PublicUserProfile
import app.model2.UserStatus
import app.navigation.LoopInfoScreenDestination
import app.ui5.ChatTab
import backend.BackendStub
import navigation.ChatDestination
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import serialization.NavArgs
import ws.loops.app.R
import ws.loops.common.model.Channel
import ws.loops.common.store.realm.model.RLChannel
import ws.loops.common.store.realm.model.RLPrivateOrganization
import ws.loops.common.store.realm.model.RLPublicUserProfile

/** The controls of a contact's profile, of the admin tab, of loop info's admin chooser and of message info, as a user runs them. */
class ProfileActionsTest : LauncherTest() {
    /**
     * Set by bobsProfileFromTheirChat. The loop-info and message-info tests assign ann or bob
     * themselves, and only tests that call that helper read acme.
     */
    private lateinit var acme: BackendStub.Organization
    private lateinit var ann: BackendStub.Profile
    private lateinit var bob: BackendStub.Profile

    /**
     * Ann, the admin of Acme (at the backend stand-in and in her realm), with Bob as its member and a direct chat with
     * him, open; the chat's title opens his profile.
     */
    private fun bobsProfileFromTheirChat(): LoopsActivity {
        // The first of the returned pair is the signed-in profile, created with a private
        // organization.
        ann = signedInAfterTheFirstSync(privateOrganization = true).first
        // The first sync's fixtures already hold this profile; single throws unless exactly one
        // has the name.
        bob = backend.state.profiles.values.single { it.name == "Bob" }
        // The organization is created with the signed-in profile, and the other profile joins it
        // as a member.
        acme = backend.state.addOrganization("Acme", ann).also { backend.state.join(it, bob) }
        val members = listOf(ann to "Ann", bob to "Bob").map { (it, name) -> profile(it, name, UserStatus.Active) }
        // The local Channel reuses the backend channel's id, so chat actions and backend records
        // refer to the same direct chat.
        val chat = Channel(backend.state.addChannel(ann, bob).id, "", null, null, ChannelType.DIRECT, ActionState.OFF,
            emptyList(), emptyList(), members, listOf(ann.id, bob.id), time, time)
        val activity = launch()
        awaitShown(activity, "General")
        // Puts the chat into the local store before the route opens it, as the loop-info test does
        // for a profile. getOrThrow turns a failure into an exception.
        runBlocking { main.openChannel(Channel::class, null).resolveFirstItem(chat, null).getOrThrow() }
        activity.viewModel.navigator.navigate(ChatDestination.route(chat.id, ChatTab.Chat))
        await { tagged(activity, "ChatTitle").isNotEmpty() }
        tagged(activity, "ChatTitle").single().config[SemanticsActions.OnClick].action!!.invoke()
        // This profile-screen text marks that the contact's profile has opened.
        awaitShown(activity, "[channel_chat_button]")
        return activity
    }

    private fun profile(of: BackendStub.Profile, name: String, status: UserStatus) =
        PublicUserProfile(of.id, name, "", "", "", "", "", "", time, time, organization, status)

    /** Runs frames until [done] holds, up to 20 s (the backend's calls run off the main thread). */
    private fun await(done: () -> Boolean) = awaitLeft { !done() }

    /** What Realm sync would bring after the backend's change: [write] in Ann's main realm. */
    private fun synced(write: io.realm.kotlin.MutableRealm.() -> Unit) =
        Realm.open(main.createConfiguration(ann.id)).run { writeBlocking(write); close() }

    @Test
    fun anAdminMakesAMemberAnAdminFromTheirProfileAndRemovesThemAgainBehindTheDialog() {
        val activity = bobsProfileFromTheirChat()
        press(activity, "Make admin")
        // The backend is checked, not the screen, because the screen only follows a synced change.
        await { bob.id in acme.admins }
        assertTrue(bob.id in acme.admins)

        // Adding the new admin to the local organization is what makes the profile offer the
        // removal.
        synced { query<RLPrivateOrganization>().first().find()!!.admins.add(bob.id) }
        press(activity, "Remove as admin")
        // The confirmation sits in its own dialog window, so its nodes are read from that window's
        // decor view.
        press(shownNodes(ShadowDialog.getLatestDialog().window!!.decorView), "Remove")
        await { bob.id !in acme.admins }
        assertFalse(bob.id in acme.admins)
    }

    @Test
    fun theDirectChatIsMutedAndUnmutedFromTheContactsProfile() {
        val activity = bobsProfileFromTheirChat()
        press(activity, "Mute")
        val dialog = shownNodes(ShadowDialog.getLatestDialog().window!!.decorView)
        dialog.map { it.first }.first { it.config.getOrNull(SemanticsProperties.TestTag) == "MuteDurationOption.OneDay" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The control turns into its unmute form once the mute has taken effect, and back after
        // the unmute.
        awaitShown(activity, "Unmute")
        press(activity, "Unmute")
        awaitShown(activity, "Mute")
        assertTrue("Unmute" !in shownTexts(activity))
    }

    @Test
    fun anAdminRemovesAMemberFromTheOrganizationAndReinvitesThem() {
        val activity = bobsProfileFromTheirChat()
        press(activity, "Remove from organization")
        // Removal marks the backend profile inactive rather than deleting it.
        await { !bob.active }
        assertFalse(bob.active)

        // Archiving the profile locally, as a sync would, is what makes the profile offer the
        // reinvite.
        synced { query<RLPublicUserProfile>("_id == $0", bob.id).first().find()!!.status = UserStatus.Archived.name }
        press(activity, "Reinvite")
        await { bob.active }
        assertTrue(bob.active)
    }

    private fun adminTab(): LoopsActivity {
        signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "Admin")
        press(activity, "Admin")
        awaitShown(activity, "Invite")
        return activity
    }

    @Test
    fun theAdminTabsInviteOpensTheInviteSheet() {
        val activity = adminTab()
        press(activity, "Invite")
        awaitShown(activity, "[2131887502]")
        assertTrue("[2131886582]" in shownTexts(activity))
    }

    @Test
    fun theAdminTabsUpgradeOpensTheUpgradeDialogWhoseEmailInstructionsTheUnpaidBillingRefuses() {
        val activity = adminTab()
        press(activity, "Upgrade")
        press(activity, "[upgrade_dialog_get_email_instructions]")
        // The refusal only shows as a toast with the generic error string, so the test waits for
        // that toast text.
        await { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.error_something_went_wrong) }
        assertEquals(activity.getString(R.string.error_something_went_wrong), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theAdminTabsMenuOpensTheAdminDetailOnTheTabPicked() {
        val activity = adminTab()
        press(activity, "Tabs")
        press(popupNodes(), "Requests")
        // Waits while that text is shown; the assertion then reads the screen that replaced it.
        awaitLeft { "Make admin" in shownTexts(activity) }
        // the admin detail, on Requests: none waiting, and none of the members that its other tabs list
        assertTrue(shownTexts(activity).toString(), "Requests" in shownTexts(activity) && "Bob" !in shownTexts(activity))
    }

    /** On a tall screen, where loop info shows its admins. */
    @Test @Config(qualifiers = "h1200dp")
    fun addAdminMakesTheMemberPickedInTheChooserAnAdminAndTheUserStaysOnLoopInfo() {
        // also stores the signed-in profile in the field, while second yields the channel used as
        // the loop.
        val channel = signedInAfterTheFirstSync(privateOrganization = true).also { ann = it.first }.second
        val cy = backend.state.addProfile("Cy")
        // The backend loop gains the signed-in profile as admin and the new profile as member. The
        // loop is kept for the checks at the end.
        val loop = backend.state.channels.getValue(channel.id).apply { admins += ann.id; members += cy.id }
        val activity = launch()
        awaitShown(activity, "General")
        // as a sync brings Cy and the loop with him
        runBlocking { main.openChannel(PublicUserProfile::class, null).resolveFirstItem(profile(cy, "Cy", UserStatus.Active), null).getOrThrow() }
        synced { query<RLChannel>("_id == $0", channel.id).first().find()!!.members.add(query<RLPublicUserProfile>("_id == $0", cy.id).first().find()!!) }
        activity.viewModel.navigator.navigate(LoopInfoScreenDestination.buildRoute(channel.id))
        press(activity, "[add_admin]")
        awaitShown(activity, "[choose_new_admin]")
        // The chooser lists its title and then the two other members in this order; the signed-in
        // admin is absent.
        assertEquals(listOf("[choose_new_admin]", "Bob", "Cy"), textsUnder(activity, "ChooseUserScreen"))

        val rows = shownNodes(activity)
        // Only a row whose ancestors include the chooser's tagged node counts, so the same name
        // elsewhere on screen is not taken.
        val cyRow = rows.first { (node, texts) -> "Cy" in texts && generateSequence(node) { it.parent }.any { it.config.getOrNull(SemanticsProperties.TestTag) == "ChooseUserScreen" } }.first
        cyRow.config[SemanticsActions.OnClick].action!!.invoke()
        await { cy.id in loop.admins }
        assertEquals(setOf(ann.id, cy.id), loop.admins.toSet())
        assertTrue(ann.id in loop.members)
        // the chooser closes on loop info, which shows Cy between its admins' header and its members' header
        fun top(text: String) = shownNodes(activity).filter { text in it.second }.map { it.first.boundsInRoot.top }
        // True when some row of the new admin lies below some admins header and above some members
        // header. For example, tops of 100, 150 and 300 for the admins header, the row and the
        // members header satisfy it.
        fun cyUnderTheAdmins() = top("Cy").any { y -> top("[ADMINS_COUNT]").any { it < y } && top("[MEMBERS_COUNT]").any { y < it } }
        // Waits while the chooser is still shown or the row is not yet between the headers.
        awaitLeft { "[choose_new_admin]" in shownTexts(activity) || !cyUnderTheAdmins() }
        assertTrue(shownTexts(activity).toString(), "[choose_new_admin]" !in shownTexts(activity) && cyUnderTheAdmins())
    }

    @Test
    fun aContactInvitedOnTheInviteContactsStepIsInvitedOnceTheInviteSheetAnswersForTheWorkspace() {
        val (ann, _) = signedInAfterTheFirstSync(privateOrganization = true)
        backend.state.addOrganization("Acme", ann)
        val activity = launch()
        awaitShown(activity, "General")
        // The contact has no phone entries and a single work address, so the invite goes by email.
        val dan = UIContact("c1", null, ContactSource.PhoneBook, "Dan", emptyList(), listOf(EmailEntry("EmailWork", "dan@acme.example")),
            null, null, null, null, null)
        activity.viewModel.navigator.navigate(NavDirectionImpl("invite_contacts_screen/" + NavArgs.encode(arrayListOf(dan))))

        // Dan has no profile: his invite opens the invite sheet for him, and its workspace answer invites him
        press(activity, "Invite")
        press(activity, "[2131887502]")
        // One answer on the sheet invites nobody; the invite only follows the workspace answer.
        assertTrue(backend.state.invites.isEmpty())
        press(activity, "[2131887033]")
        await { backend.state.invites.isNotEmpty() }
        assertEquals(listOf(ann.id to "dan@acme.example"), backend.state.invites.map { it.inviterId to it.email })
    }

    @Test
    fun anInviteSheetClosedWithoutAnAnswerLeavesItsContactUninvitedWhenTheNextContactsSheetAnswers() {
        val (ann, _) = signedInAfterTheFirstSync(privateOrganization = true)
        backend.state.addOrganization("Acme", ann)
        val activity = launch()
        awaitShown(activity, "General")
        fun contact(id: String, name: String) = UIContact(id, null, ContactSource.PhoneBook, name, emptyList(),
            listOf(EmailEntry("EmailWork", "${name.lowercase()}@acme.example")), null, null, null, null, null)
        activity.viewModel.navigator.navigate(NavDirectionImpl("invite_contacts_screen/" + NavArgs.encode(arrayListOf(contact("c1", "Dan"), contact("c2", "Eve")))))

        // Dan's sheet is closed with back, then Eve's answers for the workspace: only Eve is invited
        press(activity, "Invite")
        awaitShown(activity, "[2131887502]")
        activity.onBackPressedDispatcher.onBackPressed()
        // Waits while the sheet's text is shown, so the sheet has closed before the next row is
        // picked.
        awaitLeft { "[2131887502]" in shownTexts(activity) }
        val nodes = shownNodes(activity)
        // Picks the last clickable node that has a child reading "Invite", taken here as the
        // second contact's button.
        nodes.map { it.first }.last { node -> SemanticsActions.OnClick in node.config &&
            node.children.any { child -> nodes.any { it.first.id == child.id && "Invite" in it.second } } }.config[SemanticsActions.OnClick].action!!.invoke()
        press(activity, "[2131887502]")
        press(activity, "[2131887033]")
        await { backend.state.invites.isNotEmpty() }
        // Joins the invite manager's pending jobs, so any invite still running for the first
        // contact is counted before the check.
        runBlocking { (component.inviteManagerProvider.get() as app.theme.InviteManager).joinPendingJobs() }
        frames()
        assertEquals(listOf("eve@acme.example"), backend.state.invites.map { it.email })
    }

    @Test
    fun aReaderInTheMessagesInfoOpensTheirProfile() {
        val (ann, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        bob = backend.state.profiles.values.single { it.name == "Bob" }
        val activity = launch()
        awaitShown(activity, "General")
        // The message is stored as read by both profiles, giving the info screen two readers.
        stored(channel, ann, "Hi Bob", 1, readIds = setOf(ann.id, bob.id))
        press(activity, "General")
        awaitShown(activity, "Hi Bob")
        longPress(activity, "Hi Bob")
        tagged(activity, "ChatRowMenuInfo").single().config[SemanticsActions.OnClick].action!!.invoke()
        await { textsUnder(activity, "MessageInfoRead").isNotEmpty() }
        // Waits while the message text is still on screen, so the press below reaches the readers'
        // list.
        awaitLeft { "Hi Bob" in shownTexts(activity) }

        press(activity, "Bob")
        awaitShown(activity, "[channel_chat_button]")
        assertTrue(shownTexts(activity).toString(), "Bob" in shownTexts(activity))
    }
}
