package app.channel.sync

import kotlin.time.Duration.Companion.seconds

/**
 * Ten seconds through pause; delayFiveSeconds below waits five seconds through delay instead.
 */
suspend fun delayTenSeconds(connection: Connection): Result<Unit> = connection.pause(10.seconds)

suspend fun delayFiveSeconds(connection: Connection): Result<Unit> = connection.delay(5.seconds)
