package ws.loops.app.viewModel

import androidx.lifecycle.SavedStateHandle
import app.messaging2.SignedInSessionTest
import app.model2.ChannelType
import app.theme.LauncherViewModelComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ws.loops.common.model.Channel

/** The main screen's view model as the app's view-model component makes it, over Ann's session (realms and backend stand-in). */
class HomeViewModelTest : SignedInSessionTest() {

    private fun store(vararg channels: Channel) = runBlocking {
        for (c in channels) storeFactory.openChannel(Channel::class, null).resolveFirstItem(c, null).getOrThrow()
    }

    private fun home() = LauncherViewModelComponent(component, SavedStateHandle())
        .hiltViewModelMap.getValue(HomeViewModel::class.java).get() as HomeViewModel

    @Test fun bothStoredLoopsAreListed() {
        store(channel.copy(id = "trips", name = "Trips"))
        val viewModel = home()
        val rows = await({ viewModel.combinedItemsFlow.value as List<*>? }) { it?.size == 2 }
        assertEquals(setOf("General", "Trips"), rows.orEmpty().map { (it as app.channel.ExtendedChannel).channel.name }.toSet())
    }

    @Test fun loopsOfOthersAreLeftOutAndTheLoopsFilterHidesDirectChats() {
        val cy = backend.state.addProfile("Cy")
        store(
            channel.copy(id = "others", name = "Others", members = listOf(profile(bob), profile(cy)), subs = listOf(bob.id, cy.id)),
            channel.copy(id = "dm", name = "", type = ChannelType.DIRECT),
        )
        val viewModel = home()
        val all = await({ viewModel.channels.value }) { it?.size == 2 }
        assertEquals(setOf(remote.id, "dm"), all.orEmpty().map { it.channelId }.toSet())

        viewModel.channelState.filter.value = "loops"
        val loops = await({ viewModel.combinedItemsFlow.value as List<*>? }) { it?.size == 1 }
        assertEquals(listOf(remote.id), loops.orEmpty().map { (it as app.channel.ExtendedChannel).channelId })
    }
}
