package app.channel

import java.io.Serializable

/**
 * Only title and text are required; the confirm label, colour and callbacks default to null.
 */
data class ErrorMessage(
    val title: String,
    val text: String,
    val confirmText: String? = null,
    val confirmTextColor: Int? = null,
    val onErrorConfirm: (() -> Unit)? = null,
    val onErrorDismiss: (() -> Unit)? = null,
) : Serializable {
    /** The text under the name the settings screen reads. */
    val message: String get() = text

    /** A dialog without a confirm button closes through the message's own handler: its dismiss one, else its confirm one. */
    fun onDismiss() {
        (onErrorDismiss ?: onErrorConfirm)?.invoke()
    }
}
