/*
 * Carries one required channel id together with eight nullable fields in one value.
 */
package app.navigation.args

import app.model2.AuthProvider
import app.model2.Notification2
import app.ui5.ChatTab
import java.util.ArrayList

/**
 * Generated equality compares all nine properties, so two itemsToShare lists match only when
 * ArrayList equals finds the same elements in order.
 */
data class AtomArguments(
    val channelId: String,
    val itemsToShare: ArrayList<*>?,
    val selectedTab: ChatTab?,
    val selectedTaskId: String?,
    val viewInChatMessageId: String?,
    val highlightValue: String?,
    val quotedTask: Notification2?,
    val replyToMessageId: String?,
    val createInstantMeetingForType: AuthProvider?
)
