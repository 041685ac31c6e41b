package app.goodbye

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * How long the goodbye screen shows before its logout goes on (GoodbyeLogoutAction): five seconds, as TimeoutConstants.java
 * holds it. The Java form keeps the Duration as its raw long, which a Kotlin caller can't read as a Duration (a value class),
 * so this form is built.
 */
object TimeoutConstants {
    val timeout: Duration = 5.seconds
}
