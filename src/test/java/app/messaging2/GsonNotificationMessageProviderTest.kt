/*
 * Checks how GsonNotificationMessageProvider turns push payloads into notification messages and
 * cancel notifications, under Robolectric with a plain Application. Each test builds a
 * RemoteMessage whose data map carries a JSON string under one key and asserts on the parsed
 * fields, so the tests pin down which keys are read and how wire names map onto the model's enums.
 */
package app.messaging2

import android.app.Application
import app.model2.ChannelType
import app.model2.ImageContent
import app.model2.LastUpdateAction
import app.model2.MessageType
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ws.loops.common.messaging.api.CancelReason

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GsonNotificationMessageProviderTest {
    private val parser = GsonNotificationMessageProvider(Gson())

    /**
     * Builds a push whose data map holds exactly the given pairs. Each test varies only the data
     * keys and their JSON.
     */
    private fun push(vararg data: Pair<String, String>) =
        RemoteMessage.Builder("123@fcm.googleapis.com").setData(mapOf(*data)).build()

    @Test
    fun newMessageIsReadFromTheLoopsKeyWhenThereIsNoDataKey() {
        // With no "data" key, the message is read from the "loops" key. Its enum fields arrive as
        // the constants' names.
        val message = parser.toNotificationMessage(push("loops" to """{"text":"hi","senderName":"Ann","senderId":"u1",
            "coverImageId":"img1","messageId":"m1","channelType":"DIRECT","channelName":"Ann and Bo",
            "messageType":"Image","lastUpdateAction":"ReactionAdded"}"""))!!

        assertEquals(MessageType.Image, message.messageType)
        assertEquals(LastUpdateAction.ReactionAdded, message.lastUpdateAction)
        assertEquals(ChannelType.DIRECT, message.channelType)
        // a direct chat shows the sender: its name and its public profile image
        assertEquals("Ann", message.displayName)
        // The avatar is an image whose url holds the URL-encoded profile path built from the
        // sender id and the cover image id.
        assertTrue((message.avatar as ImageContent).url.contains("profile%2Fu1%2Fimg1.jpg"))
        // A push that carries neither a "loops" nor a "data" key gives null rather than a message.
        assertNull(parser.toNotificationMessage(push("type" to "NewMessage")))
    }

    @Test
    fun cancelReasonsUseTheirWireNames() {
        // The wire name "messageRead" differs from the constant MessageMarkedAsRead, so the
        // mapping cannot be a plain lookup by constant name.
        val read = parser.toCancelNotification(push("data" to """{"pushType":"NewMessage","profileId":"p1","cancelReason":"messageRead"}"""))!!
        val deleted = parser.toCancelNotification(push("data" to """{"pushType":"NewMessage","profileId":"p1","cancelReason":"messageDeleted"}"""))!!

        assertEquals(CancelReason.MessageMarkedAsRead, read.cancelReason)
        assertEquals(CancelReason.MessageDeleted, deleted.cancelReason)
    }
}
