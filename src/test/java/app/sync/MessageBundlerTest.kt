/*
 * Checks MessageBundler's media rules on messages built by one helper. Two PNG images from the
 * same sender a minute apart may merge, and createBundle turns them into one BundledMedia message
 * that lists both ids and both attachments. A GIF, a captioned image, another sender or the next
 * day keeps a message apart. Each message carries exactly one attachment, and only its mime type,
 * sender, text and time vary between cases.
 */
package app.sync

import app.model2.ChannelMessage
import app.model2.FileAttachment
import app.model2.LastUpdateAction
import app.model2.MessageType
import app.model2.PublicUserProfile
import app.model2.UserStatus
import domain.MessageStatus2
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ws.loops.common.model.Message

// The rules by which media messages join one bundle.
class MessageBundlerTest {
    private val time = DateTime(2026, 12, 16, 9, 0)
    private val ana = PublicUserProfile("p1", "Ana", "+100", "ana@x", "", "", "", "", time, time, null, UserStatus.Active)
    /**
     * Bob differs from Ana only in id, so the refused merge with him rests on the sender id alone.
     */
    private val bob = ana.copy(id = "p2")

    /**
     * Builds an image message with one attachment named after its id. The defaults (PNG, Ana,
     * empty text) make it bundlable, so each case changes one argument to break one rule.
     */
    private fun media(id: String, at: DateTime, mimeType: String = "image/png", sender: PublicUserProfile = ana, text: String = "") =
        Message(
            id, text, at, at, null, MessageStatus2.Sent, MessageType.Image, null, sender,
            attachments = setOf(FileAttachment("a$id", "c1", id, at, at, "$id.png", "h", 1L, mimeType, "png", null, subs = emptyList())),
            channelId = "c1", readIds = emptySet(), deliveredIds = emptySet(), recipientIds = emptySet(),
            mentionedProfiles = emptyList(), messageReactions = emptyList(), lastUpdateAction = LastUpdateAction.Created, subs = emptyList(),
        )

    @Test fun imagesFromOneSenderOnOneDayBundleInOrder() {
        val first = media("m1", time)
        val second = media("m2", time.plusMinutes(1))
        assertTrue(MessageBundler.canMergeGroup(first, second))

        val bundle: ChannelMessage = MessageBundler.createBundle(null, listOf(first, second))
        assertEquals(MessageType.BundledMedia, bundle.type)
        // The bundle keeps the order of the list it was given, m1 before m2.
        assertEquals(listOf("m1", "m2"), bundle.messageIds)
        assertEquals(2, bundle.attachments?.size)
    }

    @Test fun gifsCaptionsOtherSendersAndOtherDaysStayApart() {
        val first = media("m1", time)
        assertFalse(MessageBundler.canBundle(media("m2", time, mimeType = "image/gif")))
        assertFalse(MessageBundler.canBundle(media("m3", time, text = "look")))
        assertFalse(MessageBundler.canMergeGroup(first, media("m4", time, sender = bob)))
        // plusDays(1) gives 17 December at 9:00, the same clock time but a different calendar day.
        assertFalse(MessageBundler.canMergeGroup(first, media("m5", time.plusDays(1))))
    }
}
