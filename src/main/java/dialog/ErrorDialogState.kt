package dialog

/** The error dialog an onboarding screen shows: its title, its text and what confirming it does. */
data class ErrorDialogState(
    val title: String,
    val text1: String,
    val onConfirmClicked: () -> Unit,
)
