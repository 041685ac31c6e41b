package utils

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Modifier helpers of the item rows (`TitleSubtitleItem`). */
object AppUtils {
    /** [modifier], tappable when there is an [onClick]. */
    fun clickableIfPresent(modifier: Modifier, onClick: (() -> Unit)?): Modifier =
        if (onClick == null) modifier else modifier.clickable(onClick = onClick)
}
