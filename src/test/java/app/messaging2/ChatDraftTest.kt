package app.messaging2

import app.model2.MessageDraft
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The chat's draft per loop, as the chat's draft steps keep it (SaveDraftCoroutine and LoadDraftCoroutine name the
 * session's channel provider's sendMessage and pinMessage): Ann's session over the realms.
 */
class ChatDraftTest : SignedInSessionTest() {
    private val repository get() = session.getChannelProvider() as ChannelRepository

    @Suppress("UNCHECKED_CAST")
    private fun draftOf(channelId: String) = (repository.pinMessage(channelId) as Result<MessageDraft?>).getOrThrow()

    @Test fun eachLoopKeepsItsOwnDraftAndANewOneReplacesItInPlace() = runBlocking {
        repository.sendMessage(remote.id, "see you", null, null, null).getOrThrow()
        repository.sendMessage("other-loop", "later", null, null, null).getOrThrow()
        val first = draftOf(remote.id)!!
        repository.sendMessage(remote.id, "see you at 5", null, null, null).getOrThrow()
        val second = draftOf(remote.id)!!
        assertEquals(first.id to "see you at 5", second.id to second.text)
        assertEquals("later", draftOf("other-loop")!!.text)
    }

    @Test fun aBlankDraftWithNothingQuotedRemovesTheLoopsDraft() = runBlocking {
        repository.sendMessage(remote.id, "see you", null, null, null).getOrThrow()
        repository.sendMessage(remote.id, "  ", null, null, null).getOrThrow()
        assertNull(draftOf(remote.id))
    }
}
