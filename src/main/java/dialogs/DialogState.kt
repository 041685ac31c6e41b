package dialogs

/** A dialog a screen shows from its view model's state: its title, its message and what confirming it does. */
data class DialogState(
    val title: String,
    val message: String,
    val onConfirm: () -> Unit,
)
