/*
 * Holds a channel id and an optional already-selected assignee id.
 */
package app.navigation.args

data class ChooseAssigneeScreenArguments(
    val channelId: String,
    val selectedAssigneeId: String?
)
