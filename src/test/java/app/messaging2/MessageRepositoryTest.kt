package app.messaging2

import app.model2.LastUpdateAction
import app.model2.MessageType
import backend.BackendStub
import domain.MessageStatus2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ws.loops.common.model.Channel
import ws.loops.common.model.Message

/**
 * The session's message repository as the application's logged-in component makes it (the messenger's message
 * provider), over the main and local realms in a temp folder and the backend stand-in, Ann signed in.
 */
class MessageRepositoryTest : SignedInSessionTest() {
    private val repository get() = session.getMessageProvider() as MessageRepository

    /** A message of [from] as the server sent it, stored under the server's id. */
    private suspend fun received(from: BackendStub.Profile, channelId: String = remote.id): Message {
        val sent = backend.state.addMessage(backend.state.channels.getValue(channelId), from, "hi")
        val message = Message(sent.id, "hi", time, time, null, MessageStatus2.Sent, MessageType.Text, null, profile(from),
            channelId = channelId, readIds = setOf(from.id), deliveredIds = setOf(from.id), recipientIds = setOf(ann.id, bob.id),
            mentionedProfiles = emptyList(), messageReactions = emptyList(), lastUpdateAction = LastUpdateAction.Created,
            subs = listOf(ann.id, bob.id))
        return repository.publishMessage(message).getOrThrow()
    }

    @Test fun aPostedMessageIsStoredAsSendingFromTheSignedInProfileToTheChannelsMembers() = runBlocking {
        val posted = repository.postMessage(channel, "Hello").getOrThrow()

        val stored = repository.getMessage(posted.id).getOrThrow()
        assertEquals("Hello", stored.text)
        assertEquals(MessageStatus2.Sending, stored.status)
        assertEquals(ann.id, stored.sender?.id)
        assertEquals(remote.id, stored.channelId)
        assertEquals(setOf(ann.id, bob.id), stored.recipientIds)
    }

    @Test fun deletingAMessageDeletesItAtTheBackendAndHereButAnothersIsRefusedAndKept() = runBlocking {
        val own = received(ann)
        val others = received(bob)

        repository.deleteMessages(listOf(own.id)).getOrThrow()
        assertTrue(backend.state.messages.getValue(own.id).deleted)
        assertTrue(repository.getMessage(own.id).isFailure)

        assertTrue(repository.deleteMessages(listOf(others.id)).isFailure)
        assertFalse(backend.state.messages.getValue(others.id).deleted)
        assertEquals("hi", repository.getMessage(others.id).getOrThrow().text)
    }

    @Test fun markingAChannelReadLeavesOnlyOtherChannelsUnread() = runBlocking {
        val other = backend.state.addChannel(ann, bob)
        repository.storeFactory.openChannel(Channel::class, null).resolveFirstItem(channel.copy(id = other.id), null).getOrThrow()
        received(bob)
        received(bob)
        received(bob, other.id)
        received(ann)
        assertEquals(3, repository.observeUnreadCount().first())

        repository.markChannelRead(remote.id).getOrThrow()
        assertEquals(1, repository.observeUnreadCount().first())
    }
}
