/*
 * Builds the invite chooser through the view-model component from route arguments and optional
 * saved state. It checks how the chooser merges invited user ids with invitation ids, which
 * message body it starts with, and whether continuing pops the screen. Invitations are written
 * straight into Ann's realm and then awaited in the session's store before the chooser is made.
 * Navigation commands are drained from the shared navigation manager before and after each action.
 */
package ws.loops.app.viewModel

import androidx.lifecycle.SavedStateHandle
import app.commands.PopBackStackCommand
import app.coroutines.InviteData
import app.flow.RealmManager
import io.realm.kotlin.Realm
import ws.loops.common.store.realm.model.RLInvite
import app.messaging2.SignedInSessionTest
import app.model2.Invitation
import app.model2.InvitationStatus
import app.navigation2.NavigationManager
import app.theme.InviteSource
import app.theme.LauncherViewModelComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The invite chooser over Ann's session, its view model from the app's view-model component. */
class InviteChooserViewModelTest : SignedInSessionTest() {

    private val navigator get() = component.navigationManagerProvider.get() as NavigationManager

    private fun chooser(
        invitedUserIds: List<String>, inviteIds: List<String> = emptyList(), inviteSource: InviteSource = InviteSource.Onboarding,
        channelId: String? = null, shouldPop: Boolean = false, saved: Map<String, Any> = emptyMap(),
    ): InviteChooserViewModel {
        // The id lists go in as ArrayList, and the saved entries are added last, so one with an
        // argument's key overrides that argument.
        val args = mapOf("senderId" to ann.id, "inviteSource" to inviteSource, "channelId" to channelId,
            "invitedUserIds" to ArrayList(invitedUserIds), "inviteIds" to ArrayList(inviteIds), "shouldPop" to shouldPop) + saved
        val model = LauncherViewModelComponent(component, SavedStateHandle(args))
            .hiltViewModelMap[InviteChooserViewModel::class.java]!!.get() as InviteChooserViewModel
        return model.also { viewModels += it }
    }

    /** An invitation of Ann's as the server's sync writes it (the app writes none), once the session's store reads it. */
    private fun store(id: String, inviteeId: String, status: InvitationStatus) {
        // Ann's realm is opened, written once and closed. The chooser sees the invitation only
        // once the store's markRead on its id succeeds, which await polls for.
        Realm.open((storeFactory as RealmManager).createConfiguration(ann.id)).run {
            writeBlocking { copyToRealm(RLInvite().apply { _id = id; inviterId = ann.id; this.inviteeId = inviteeId; this.status = status.name }) }
            close()
        }
        await { storeFactory.openChannel(Invitation::class, null).markRead(id).getOrNull() }
    }

    /**
     * Drains every queued command: a call before an action clears leftovers, and a call after
     * returns only what that action sent.
     */
    private fun sentCommands() = generateSequence { navigator.commands.tryReceive().getOrNull() }.toList()

    @Test fun theInviteesComeFirstWithTheirInvitationsThenTheOtherInvitesFoundByIdWhileUnknownOnesAreDropped() {
        store("i-bob", bob.id, InvitationStatus.Pending)
        store("i-dan", "dan", InvitationStatus.Accepted)
        // cy has no invitation, and i-dan is found by its id even though Dan is not among the
        // invited users; no-such-invite matches nothing and is dropped.
        val model = chooser(listOf(bob.id, "cy"), inviteIds = listOf("i-dan", "i-bob", "no-such-invite"))
        assertEquals(
            setOf(InviteData(ann.id, "i-bob", bob.id, true), InviteData(ann.id, null, "cy", false), InviteData(ann.id, "i-dan", "dan", false)),
            model.selectedInvitees,
        )
        // one invitee is not pending: the message for those outside the app; and the invitees' names, as they are stored
        assertEquals("[invite_team_dialog_external_message]", model.inviteMessageBody.value)
        assertEquals(listOf("Bob"), await { model.inviteeStates.value })
    }

    @Test fun onlyPendingInviteesGetTheInAppMessageUnlessAMessageWasSaved() {
        store("i-bob", bob.id, InvitationStatus.Pending)
        assertEquals("[invite_team_dialog_internal_message]", chooser(listOf(bob.id)).inviteMessageBody.value)
        assertEquals("edited", chooser(listOf(bob.id), saved = mapOf("invite_message_body" to "edited")).inviteMessageBody.value)
    }

    @Test fun continuingFromALoopClosesTheChooserAndWithoutALoopItStaysOpen() {
        sentCommands()
        chooser(listOf(bob.id), inviteSource = InviteSource.Chat, channelId = remote.id, shouldPop = true).onContinue()
        assertTrue(sentCommands().single() is PopBackStackCommand)

        chooser(listOf(bob.id), inviteSource = InviteSource.Home).onDoneClick()
        assertEquals(emptyList<Any>(), sentCommands())
    }
}
