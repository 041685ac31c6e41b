/*
 * Checks that an InviteCollector, given the continuation of a suspended call, resumes it with the
 * profile ids of the contacts whose invites succeeded. It does so once every pending contact has
 * either succeeded or failed.
 */
package app.theme

import app.channel.ContactSource
import app.channel.UIContact
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Test

class InviteCollectorTest {
    private fun contact(id: String, profileId: String?) =
        UIContact(id, profileId, ContactSource.PhoneBook, id, emptyList(), emptyList(), null, null, null, null, null)

    @Test fun theWaitingInviteResumesOnceEachPendingContactSucceededOrFailed() = runBlocking {
        val ann = contact("c1", "p1")
        val bob = contact("c2", "p2")
        val result = suspendCoroutine { continuation ->
            val collector = InviteCollector(Mutex(), mutableListOf(), mutableListOf(ann, bob), continuation, Ref.ObjectRef<Job?>())
            // The emits run inside the suspendCoroutine block, so the continuation is resumed
            // before that block returns.
            runBlocking {
                collector.emit(FirstFailure(listOf(ann), InviteSource.Home, null))
                // Bob's invite fails, so only Ann's success is waited for.
                collector.emit(InviteFailure(IllegalStateException("refused"), listOf(bob), InviteSource.Home))
                // The result holds only p1, because Bob's failed invite adds no id.
                collector.emit(SecondFailure(listOf(ann), InviteSource.Home, null))
            }
        }
        assertEquals(Result.success(listOf("p1")), result)
    }
}
