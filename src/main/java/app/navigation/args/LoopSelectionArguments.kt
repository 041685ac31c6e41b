package app.navigation.args

import app.channel.ItemToShare

/**
 * messageIds, templateId, itemsToShare and goBackToRoute are nullable; selectionMode is required.
 */
data class LoopSelectionArguments(
    val messageIds: ArrayList<String>?,
    val templateId: String?,
    val itemsToShare: ArrayList<ItemToShare>?,
    val selectionMode: ForwardMode,
    val shouldOpenSharedTextPreviewScreen: Boolean,
    val shouldOpenSharedContactsConfirmationScreen: Boolean,
    val goBackToRoute: String?
) {
    /** The loop the screen was opened from: these arguments name none. */
    val loopId: String get() = ""

    /** The items shared into the app, to send to the loops chosen. */
    val sharedItems: ArrayList<ItemToShare>? get() = itemsToShare

    val forwardMode: ForwardMode get() = selectionMode

    /** Several loops may be chosen when the text goes on to the shared text preview, which sends it to each. */
    val allowMultipleSelection: Boolean get() = shouldOpenSharedTextPreviewScreen

    /** The items go on to be confirmed, where the shared contacts are. */
    val allowCreate: Boolean get() = shouldOpenSharedContactsConfirmationScreen
}
