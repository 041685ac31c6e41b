package app.navigation.args

/**
 * messageIds, templateId, itemsToShare and goBackToRoute are nullable; selectionMode is required.
 */
data class LoopSelectionArguments(
    val messageIds: ArrayList<String>?,
    val templateId: String?,
    val itemsToShare: ArrayList<String>?,
    val selectionMode: ForwardMode,
    val shouldOpenSharedTextPreviewScreen: Boolean,
    val shouldOpenSharedContactsConfirmationScreen: Boolean,
    val goBackToRoute: String?
)
