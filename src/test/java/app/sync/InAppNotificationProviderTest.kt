package app.sync

import app.auth.AppLifecycleState
import app.auth.DateUtils
import app.messaging2.SignedInSessionTest
import app.model2.LastUpdateAction
import app.model2.MessageReaction
import app.theme.LifecycleSyncObserver
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The session's in-app notifications (the logged-in component's InAppNotificationProvider) over the message repository's
 * events, Ann signed in and the app in the foreground.
 */
class InAppNotificationProviderTest : SignedInSessionTest() {
    @Test fun aNewMessageOfAnotherInTheForegroundIsShownButOneOlderThanTenSecondsIsNotAndAReactionToOnesOwnReplacesIt() = runBlocking<Unit> {
        val provider = session.getRealmProvider()
        val lifecycle = (provider.applicationLifecycleObserver as LifecycleSyncObserver).lifecycleState
        lifecycle.value = AppLifecycleState.Foreground
        try {
            // the repository hands on changes once it has read what is stored: Ann's own messages (never shown) until it does
            val listening = async(start = CoroutineStart.UNDISPATCHED) { messages.events.first() }
            messages.startListening()
            withTimeout(20_000) { while (!listening.isCompleted) { received(ann); delay(100) } }

            received(bob, at = DateUtils.now().minusSeconds(30))
            val new = received(bob, at = DateUtils.now())
            val shown = withTimeout(20_000) { provider.state.filterNotNull().first() }
            assertEquals(new.id, (shown as MessageNotification).message.id)

            // a reaction to Ann's own message, made after Bob's message: it takes its place
            val reaction = MessageReaction("r1", "+1", profile(bob), DateUtils.now().plusMinutes(1), DateUtils.now().plusMinutes(1))
            val reacted = received(ann, update = LastUpdateAction.ReactionAdded, reactions = listOf(reaction))
            withTimeout(20_000) { provider.state.first { (it as? MessageNotification)?.message?.id == reacted.id } }
        } finally {
            lifecycle.value = AppLifecycleState.Background
            messages.stopListening()
        }
    }
}
