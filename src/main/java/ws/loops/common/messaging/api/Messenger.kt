package ws.loops.common.messaging.api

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
}
