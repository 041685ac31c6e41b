/*
 * Holds a channel id, a meeting name, an optional date and the forceNavigateToChat flag.
 */
package app.navigation.args

import java.time.LocalDateTime

data class CreateMeetingArguments(
    val channelId: String,
    val meetingName: String,
    val selectedDate: LocalDateTime?,
    val forceNavigateToChat: Boolean
)
