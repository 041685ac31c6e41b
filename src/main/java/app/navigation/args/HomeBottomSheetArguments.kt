/*
 * Navigation arguments naming a channel and an optional folder with its type.
 */
package app.navigation.args

import app.model2.ParticipantState

data class HomeBottomSheetArguments(
    val channelId: String,
    val folderId: String?,
    val folderType: ParticipantState?
)
