package app.sync

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.DispatcherProvider
import app.model2.LastUpdateAction
import app.model2.MessageType
import app.model2.PublicUserProfile
import app.model2.UserStatus
import app.theme.UserPreferencesRepository
import com.google.gson.Gson
import domain.MessageStatus2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ws.loops.app.viewModel.chat.ChatPositionData
import ws.loops.common.model.Message

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatPositionProviderTest {
    private val preferences = UserPreferencesRepository(ApplicationProvider.getApplicationContext(), Gson())
    private val time = DateTime(2_000_000L)
    private val ana = PublicUserProfile("p1", "Ana", "+100", "ana@x", "", "", "", "", time, time, null, UserStatus.Active)

    private fun message(createdAt: DateTime) = Message(
        "m1", "hello", createdAt, createdAt, null, MessageStatus2.Sent, MessageType.Text, null, ana, channelId = "c1",
        readIds = emptySet(), deliveredIds = emptySet(), recipientIds = emptySet(), mentionedProfiles = emptyList(),
        messageReactions = emptyList(), lastUpdateAction = LastUpdateAction.Created, subs = emptyList(),
    )

    @Test fun aNewMessageMovesTheSavedPositionByItsRowsAndStoresIt() = runBlocking {
        preferences.setChatPosition(mapOf("c1" to ChatPositionData(4, 10, 1_000L, 5)))
        val provider = ChatPositionProvider(preferences, DispatcherProvider())
        withTimeout(30_000) { provider.positions.first { it.isNotEmpty() } }

        // A lone text message on a new date adds its date marker and itself: two rows.
        provider.updatePosition(message(time), null, null, showImmediately = false)

        // The provider's own view of the store sees the write (a collector started while DataStore writes can be handed
        // the old content under the new version and then miss the write); the stored map is read once it has.
        withTimeout(30_000) { provider.positions.first { it["c1"]?.firstVisibleItemIndex == 12 } }
        val stored = preferences.chatPositionMap.first()
        assertEquals(listOf(12, 6), listOf(stored["c1"]?.firstVisibleItemIndex, stored["c1"]?.requiredMessagesCount))
    }
}
