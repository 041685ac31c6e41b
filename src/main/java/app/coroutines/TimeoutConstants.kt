package app.coroutines

import kotlin.time.Duration.Companion.seconds

/** How long the launcher's view model waits for a channel to appear in the store. */
object TimeoutConstants {
    val defaultTimeout = 10.seconds
}
