/*
 * Feeds a task reminder through the Material 3 snackbar host: the SnackbarVisuals overrides
 * default to an empty message, no action and an indefinite duration, while the added fields carry
 * the displayed content.
 */
package app.attachment

import androidx.annotation.DrawableRes
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import app.model2.Avatar

data class ZenzapInAppTaskReminderProps(
	override val message: String = "",
	override val actionLabel: String? = null,
	override val withDismissAction: Boolean = false,
	override val duration: SnackbarDuration = SnackbarDuration.Indefinite,
	val title: String,
	val body: String,
	val cover: Avatar?,
	val isDirectMessage: Boolean,
	val isCircularCoverImage: Boolean,
	@DrawableRes val placeholder: Int
) : SnackbarVisuals
