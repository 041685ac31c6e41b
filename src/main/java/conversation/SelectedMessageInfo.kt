package conversation

import java.io.Serializable

/** What the message menu needs to know about a selected message (kept in the SavedStateHandle). */
data class SelectedMessageInfo(
    val isMine: Boolean,
    val isEditable: Boolean,
    val isFromQuickAction: Boolean,
    val partIds: List<String>,
    val hasText: Boolean,
    val isCopyable: Boolean,
    val isBundle: Boolean,
    val isForwardable: Boolean,
    val isDeletable: Boolean,
    val isVoiceMemo: Boolean,
) : Serializable
