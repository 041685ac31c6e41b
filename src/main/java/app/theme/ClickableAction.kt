package app.theme

/**
 * Data class to define clickable actions
 */
data class ClickableAction(
    val action: ActionIcon,
    val onClick: () -> Unit
)
