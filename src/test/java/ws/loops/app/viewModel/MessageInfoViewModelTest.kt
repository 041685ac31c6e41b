/*
 * Checks the message info and reactions-sheet view models, each made through the view-model
 * component with its route arguments in a saved-state handle. Each test first stores a message
 * through the signed-in session. It then builds the model and waits with awaitChange for the
 * model's flow to leave its empty starting value. Last, it compares the user ids that the model
 * lists.
 */
package ws.loops.app.viewModel

import androidx.lifecycle.SavedStateHandle
import app.messaging2.SignedInSessionTest
import app.model2.MessageReaction
import app.theme.LauncherViewModelComponent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Message info and the reactions sheet over Ann's session, their view models from the app's view-model component. */
class MessageInfoViewModelTest : SignedInSessionTest() {

    /**
     * type.cast turns the provider's untyped result into T, throwing ClassCastException if the map
     * holds another type under that key.
     */
    private fun <T> fromComponent(type: Class<T>, args: Map<String, Any>): T =
        type.cast(LauncherViewModelComponent(component, SavedStateHandle(args)).hiltViewModelMap[type]!!.get())

    private fun info(messageId: String) = fromComponent(MessageInfoViewModel::class.java, mapOf("messageId" to messageId))

    /**
     * first returns the current value at once if it already differs from from; otherwise it
     * suspends until an emission differs, failing after 30 seconds.
     */
    private suspend fun <T> MutableStateFlow<T>.awaitChange(from: T): T = withTimeout(30_000) { first { it != from } }

    @Test fun messageInfoListsWhoReadTheMessageOnceTheyHaveReadIt() = runBlocking {
        val fromBob = received(bob)
        // Marking the channel read as the signed-in user is what puts Ann in the message's read
        // list.
        messages.markChannelRead(remote.id).getOrThrow()
        val model = info(fromBob.id)
        assertEquals(listOf(ann.id), model.readUsers.awaitChange(emptyList())!!.map { (it as app.model2.PublicUserProfile).id })
    }

    @Test fun anUnknownMessageLeavesBothListsNull() = runBlocking {
        val model = info("no-such-message")
        // For an unknown id, each list's first change away from empty is to null rather than to a
        // list.
        assertNull(model.readUsers.awaitChange(emptyList()))
        assertNull(model.deliveredUsers.awaitChange(emptyList()))
    }

    @Test fun theReactionsSheetListsWhoReactedWithEachAskedReaction() = runBlocking {
        val reactions = listOf(
            MessageReaction("r1", "+1", profile(ann), time, time), MessageReaction("r2", "+1", profile(bob), time, time),
            MessageReaction("r3", "heart", profile(bob), time, time),
        )
        // The message arrives with three reactions: two "+1" from Ann and Bob, and one "heart"
        // from Bob.
        val fromBob = received(bob, reactions = reactions)
        val model = fromComponent(
            MessageReactionsInfoViewModel::class.java, mapOf("messageId" to fromBob.id, "reactionKeys" to arrayListOf("+1")),
        )
        val users = model.reactionUsers.awaitChange(emptyMap())
        // Only "+1" was asked for, so the "heart" reaction is absent, and the "+1" users come in
        // the order their reactions were given.
        assertEquals(mapOf("+1" to listOf(ann.id, bob.id)), users.mapValues { (_, p) -> p.map { (it as app.model2.PublicUserProfile).id } })
    }
}
