package ws.loops.app.viewModel.loopInfo

import androidx.lifecycle.SavedStateHandle
import app.channel.ErrorMessage
import app.loopInfo.actions.UserAction
import app.loopInfo.actions.removeUser
import com.ramcosta.composedestinations.result.NavResult
import app.messaging2.SignedInSessionTest
import app.model2.ActionState
import app.theme.LauncherViewModelComponent
import menu.LoopInfoMenuItems
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ws.loops.app.R
import ws.loops.common.model.Channel

/** Loop info's view model as the app's view-model component makes it, over Ann's session (realms and backend stand-in). */
class LoopInfoViewModelTest : SignedInSessionTest() {

    private fun loopInfo(channelId: String = remote.id) = (LauncherViewModelComponent(component, SavedStateHandle(mapOf("channelId" to channelId)))
        .hiltViewModelMap.getValue(LoopInfoViewModel::class.java).get() as LoopInfoViewModel).also { viewModels += it }

    private fun storedMembers() = session.getChannelProvider().getDraft(remote.id).getOrThrow().members.map { it.name }

    @Test fun loopInfoShowsTheLoopsMembersAndLeavesIt() {
        val viewModel = loopInfo()
        val shown = await({ viewModel.channelFlow.value }) { it != null }!!
        assertEquals(listOf("Ann", "Bob"), shown.members.map { it.name })
        assertEquals("General", await({ viewModel.channelName.value }) { it.isNotEmpty() })

        viewModel.onMenuItemClicked(LoopInfoMenuItems.leave)
        assertTrue(viewModel.isLeaving.value)
        assertFalse(await({ ann.id in backend.state.channels.getValue(remote.id).members }) { !it })
    }

    /** A leave that the backend refuses (Ann is no admin of a loop that has one) ends the leaving and says so. */
    @Test fun aRefusedLeaveEndsTheLeavingAndShowsAnError() {
        remote.admins += bob.id
        val model = loopInfo()
        model.onLeaveLoop()
        assertEquals(model.context.getString(R.string.generic_error_text), await { model.events.tryReceive().getOrNull() })
        assertFalse(model.isLeaving.value)
        assertTrue(ann.id in remote.members)
    }

    @Test fun onlyTheLoopsAdminMayEditItsCover() {
        runBlocking {
            storeFactory.openChannel(Channel::class, null).resolveFirstItem(channel.copy(id = "trips", name = "Trips", admins = listOf(bob.id)), null).getOrThrow()
        }
        val asAdmin = loopInfo().let { viewModel -> await({ viewModel.uiState.value }) { it.isNotEmpty() } }
        assertEquals(true, asAdmin[LoopInfoMenuItems.editCover])
        val asMember = loopInfo("trips").let { viewModel -> await({ viewModel.uiState.value }) { it.isNotEmpty() } }
        assertEquals(false, asMember[LoopInfoMenuItems.editCover])
        assertEquals(true, asMember[LoopInfoMenuItems.leave])
    }

    /** The admins' setting row sets how long the loop keeps its messages: at the backend, in the store, and shown. */
    @Test fun theSettingRowsChoiceSetsTheLoopsMessageRetention() {
        remote.admins += ann.id
        val model = loopInfo()
        model.onActionSelected(ActionState.DAYS_7)
        assertEquals(ActionState.DAYS_7, await({ model.action.value }) { it == ActionState.DAYS_7 })
        assertEquals(604800L, remote.retentionSeconds)
        assertEquals(ActionState.DAYS_7, storedChannel().messagesRetentionOption)
    }

    /** Removing a member is the loop's admins' to do: the backend refuses anyone else, and the screen shows the error. */
    @Test fun anAdminRemovesAMemberAndAMemberWhoIsNoAdminIsRefused() = runBlocking {
        remote.admins += bob.id
        val model = loopInfo()
        model.isBusyState.value = true
        removeUser(model, bob.id)
        assertTrue(model.dialogState.value is ErrorMessage)
        assertFalse(model.isBusyState.value)
        assertEquals(listOf("Ann", "Bob"), storedMembers())
        assertTrue(bob.id in remote.members)

        model.clearDialog()
        remote.admins += ann.id
        removeUser(model, bob.id)
        assertEquals(null, model.dialogState.value)
        assertEquals(listOf("Ann"), storedMembers())
        assertFalse(bob.id in remote.members)
    }

    private fun storedChannel() = session.getChannelProvider().getDraft(remote.id).getOrThrow()

    @Test fun aNameFromTheTitleEditorRenamesTheLoop() {
        val model = loopInfo()
        model.onTitleResult(NavResult.Value("Trips"))
        assertEquals("Trips", await({ storedChannel().name }) { it == "Trips" })
        assertFalse(await({ model.isBusyState.value }) { !it })
    }

    /** An admin makes Bob an admin and then a plain member again; the backend and the store keep each change. */
    @Test fun anAdminPromotesAMemberAndDemotesThemAgain() {
        remote.admins += ann.id
        val model = loopInfo()
        model.onMakeAdmin(profile(bob))
        assertEquals(UserAction.PromoteUser, await({ model.selectedItem.value }) { it != null })
        assertTrue(bob.id in storedChannel().admins)
        assertTrue(bob.id in remote.admins)

        model.onRevokeAdmin(profile(bob))
        assertEquals(UserAction.DemoteAdmin, await({ model.selectedItem.value }) { it == UserAction.DemoteAdmin })
        assertFalse(bob.id in remote.admins)
        assertFalse(await({ model.isBusyState.value }) { !it })
    }
}
