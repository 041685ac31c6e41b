package ws.loops.app.viewModel.loopInfo

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.messaging2.SignedInSessionTest
import app.theme.LauncherViewModelComponent
import menu.LoopInfoMenuItems
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ws.loops.common.model.Channel

/** Loop info's view model as the app's view-model component makes it, over Ann's session (realms and backend stand-in). */
class LoopInfoViewModelTest : SignedInSessionTest() {
    private fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(read())) break
            Thread.sleep(50)
        }
        return read()
    }

    private fun loopInfo(channelId: String = remote.id) = LauncherViewModelComponent(component, SavedStateHandle(mapOf("channelId" to channelId)))
        .hiltViewModelMap.getValue(LoopInfoViewModel::class.java).get() as LoopInfoViewModel

    @Test fun loopInfoShowsTheLoopsMembersAndLeavesIt() {
        val viewModel = loopInfo()
        val shown = await({ viewModel.channelFlow.value }) { it != null }!!
        assertEquals(listOf("Ann", "Bob"), shown.members.map { it.name })
        assertEquals("General", await({ viewModel.channelName.value }) { it.isNotEmpty() })

        viewModel.onMenuItemClicked(LoopInfoMenuItems.leave)
        assertTrue(viewModel.isLeaving.value)
        assertFalse(await({ ann.id in backend.state.channels.getValue(remote.id).members }) { !it })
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
}
