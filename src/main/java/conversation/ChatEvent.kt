package conversation

/** One-off events the chat view model sends to its screen. */
sealed class ChatEvent {
    data class ScrollTo(val index: Int) : ChatEvent()
    data class OpenTask(val taskId: String, val listId: String? = null) : ChatEvent()
    data class RecordingStateChanged(val isStopped: Boolean) : ChatEvent()
    object FocusInput : ChatEvent()
    object HideKeyboard : ChatEvent()
    object CloseMenus : ChatEvent()
    object OpenCamera : ChatEvent()
    object OpenFilePicker : ChatEvent()
    object OpenMediaPicker : ChatEvent()
}
