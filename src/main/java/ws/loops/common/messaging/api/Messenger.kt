package ws.loops.common.messaging.api

import app.coroutines4.MutableStateFlowRef
import messaging.AttachmentProvider
import app.messaging2.ChannelRepository
import app.messaging2.MessageRepository
import messaging.NotificationProvider
import app.messaging2.UserProfileProvider

/**
 * connect and disconnect both suspend, so connection lifecycle changes must run inside a
 * coroutine.
 */
interface Messenger {

    fun getStateFlow(): MutableStateFlowRef

    fun getAttachmentProvider(): AttachmentProvider

    suspend fun disconnect()

    fun getConnection(): Any?

    fun getChannelRepository(): ChannelRepository

    suspend fun connect(token: String)

    fun getNotificationProvider(): NotificationProvider

    fun getMessageRepository(): MessageRepository

    fun getUserProfileProvider(): UserProfileProvider
}
