package ws.loops.app.viewModel

import androidx.test.core.app.ApplicationProvider
import app.coroutines.MuteChannelCoroutine
import app.messaging2.ChannelRepository
import app.messaging2.SignedInSessionTest
import app.sync.ActivityProvider
import kotlinx.coroutines.runBlocking
import org.joda.time.Duration
import org.junit.Assert.assertFalse
import com.bumptech.glide.d_2
import org.junit.Test
import ws.loops.app.core.LoopsApplication

/** The mute dialog's view model over Ann's session, muting her stored channel with Bob through the dialog's own command. */
class MuteChannelDialogViewModelTest : SignedInSessionTest() {
    private val noActivity = object : ActivityProvider { override val activity = null }

    private fun dialog(channelId: String) = MuteChannelDialogViewModel(
        channelId, ApplicationProvider.getApplicationContext<LoopsApplication>(), noActivity,
        component.navigationManagerProvider.get(), session, component.dispatcherProviderProvider.get(),
        component.notificationPublisher.get(),
    )

    /** A mute that fails (no profile is signed in) is caught by the dialog's command, which asks for a retry; nothing is stored. */
    @Test fun aFailedMuteIsCaughtAndStoresNothing() = runBlocking {
        val repository = session.getChannelProvider() as ChannelRepository
        val model = dialog(remote.id)
        d_2.c = null
        MuteChannelCoroutine(model, Duration.standardHours(8))()
        d_2.c = ann.id
        assertFalse(repository.getChannelMembers(remote.id).getOrThrow())
    }
}
