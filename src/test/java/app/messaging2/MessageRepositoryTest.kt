package app.messaging2

import domain.MessageStatus2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.joda.time.DateTime
import org.junit.Test
import ws.loops.common.model.Channel
import ws.loops.common.model.Message

/**
 * The session's message repository as the application's logged-in component makes it (the messenger's message
 * provider), over the main and local realms in a temp folder and the backend stand-in, Ann signed in.
 */
class MessageRepositoryTest : SignedInSessionTest() {
    private val repository get() = messages

    @Test fun aPostedMessageIsStoredAsSendingFromTheSignedInProfileToTheChannelsMembers() = runBlocking {
        val posted = repository.postMessage(channel, "Hello").getOrThrow()

        val stored = repository.getMessage(posted.id).getOrThrow()
        assertEquals("Hello", stored.text)
        // A freshly posted message is stored in the Sending status; the test reads only the stored
        // copy, not the backend.
        assertEquals(MessageStatus2.Sending, stored.status)
        assertEquals(ann.id, stored.sender?.id)
        assertEquals(remote.id, stored.channelId)
        // The recipients are the stored channel's members, the signed-in sender included.
        assertEquals(setOf(ann.id, bob.id), stored.recipientIds)
    }

    @Test fun deletingAMessageDeletesItAtTheBackendAndHereButAnothersIsRefusedAndKept() = runBlocking {
        val own = received(ann)
        val others = received(bob)

        repository.deleteMessages(listOf(own.id)).getOrThrow()
        assertTrue(backend.state.messages.getValue(own.id).deleted)
        assertTrue(repository.getMessage(own.id).isFailure)

        // Deleting another profile's message fails as a whole result, and neither the backend copy
        // nor the stored copy is removed.
        assertTrue(repository.deleteMessages(listOf(others.id)).isFailure)
        assertFalse(backend.state.messages.getValue(others.id).deleted)
        assertEquals("hi", repository.getMessage(others.id).getOrThrow().text)
    }

    @Test fun markingAChannelReadLeavesOnlyOtherChannelsUnread() = runBlocking {
        val other = backend.state.addChannel(ann, bob)
        // The second channel is stored locally as a copy of the fixture channel under the new id,
        // so its messages have a stored channel.
        repository.storeFactory.openChannel(Channel::class, null).resolveFirstItem(channel.copy(id = other.id), null).getOrThrow()
        received(bob)
        received(bob)
        received(bob, other.id)
        received(ann)
        // The count is three: two messages in the first channel and one in the other. The
        // signed-in profile's own message is not counted.
        assertEquals(3, repository.observeUnreadCount().first())

        repository.markChannelRead(remote.id).getOrThrow()
        // Marking the first channel read clears its two messages, so the count drops from 3 to 1,
        // the other channel's message.
        assertEquals(1, repository.observeUnreadCount().first())
    }

    @Test fun aChannelsMessagesComeInPagesNewestFirstUntilAShortPageEndsThem() = runBlocking {
        val sent = (1..5).map { received(bob, at = time.plusMinutes(it)) }
        val query = repository.getChannelMessages(remote.id)
        // fetch takes a start time, an end time at the epoch and a count, and gives the messages
        // before the start, newest first.
        fun page(from: DateTime, count: Int) = (query.fetch(from, DateTime(0L), count) as Result<*>).getOrThrow() as List<*>

        assertEquals(listOf(sent[4].id, sent[3].id), page(time.plusHours(1), 2).map { (it as Message).id })
        // Starting one millisecond before the fourth message drops it and the fifth, so a count of
        // 5 yields only the three older ones. A page shorter than its count ends the listing.
        assertEquals(listOf(sent[2].id, sent[1].id, sent[0].id), page(sent[3].createdAt.minusMillis(1), 5).map { (it as Message).id })
        assertEquals(emptyList<Any>(), page(time.plusHours(1), 5))
    }
}
