/*
 * Holds flags and reaction strings that describe a selected message. It is a data class that
 * implements Serializable, so it can go through Java serialization.
 */
package app.chat.messages

import java.io.Serializable

data class SelectedMessageMetadata(
    val isMyMessage: Boolean,
    val isEditable: Boolean,
    val isFirstInGroup: Boolean,
    val selectedReactions: List<String>,
    val hasText: Boolean,
    val scheduled: Boolean,
    val isBundledMedia: Boolean,
    val isMedia: Boolean,
    val isFile: Boolean,
    val isVoiceMemo: Boolean
) : Serializable
