package ws.loops.common.messaging.api

import app.channel.sync.ConnectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime
import ws.loops.common.model.Message

/**
 * The logged-in session's messaging: app.messaging2.OnboardingMessenger. authenticate starts the
 * session for a user and disconnect stops it; both suspend, so they run inside a coroutine. The
 * providers are the session's own, which the logged-in component hands on.
 */
interface Messenger {

    suspend fun authenticate(userId: String): Result<Unit>

    suspend fun disconnect(): Result<Unit>

    fun clearLoggedInProfile(): Result<Unit>

    fun messageProvider(): MessageProvider

    fun channelProvider(): ChannelProvider

    fun attachmentProvider(): AttachmentProvider

    fun profileProvider(): UserProvider

    fun notificationProvider(): NotificationMessageProvider

    /** The session's connection to the store as it changes. */
    fun observeConnection(): Flow<ConnectionState>

    /** Each message added or changed, with whether it was just made (its creation event). */
    val updatedMessages: Flow<Pair<Message, Boolean>>
        get() = messageProvider().events.filter { it.type != MessageProvider.Event.Type.DELETED }.map { it.message to it.isOriginallyCreateEvent }

    val deletedMessages: Flow<Message>
        get() = messageProvider().events.filter { it.type == MessageProvider.Event.Type.DELETED }.map { it.message }

    // Abstract, not default members: with -Xjvm-default=all-compatibility a default suspend member returning a Result
    // compiles two continuation classes of one name, and the call fails with NoSuchMethodError.
    /** The newest message of the same channel created before [createdAt]; a failure when the message is no longer stored. */
    suspend fun getPreviousMessage(messageId: String, createdAt: DateTime): Result<Message?>

    /** The oldest message of the same channel created after [createdAt]; a failure when the message is no longer stored. */
    suspend fun getNextMessage(messageId: String, createdAt: DateTime): Result<Message?>
}
