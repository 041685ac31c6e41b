package app.ui.avatar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import app.images.AvatarModel

/**
 * A loop's cover of [size]: its last emoji of [emojis] when it has some, else its image (the [placeholderRes]
 * drawable: this plain form draws no image). [showBorder] and [isClickable] change nothing in this plain form.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ChannelAvatar(
    modifier: Modifier,
    size: Dp,
    imageSource: AvatarModel?,
    emojis: List<String>?,
    showBorder: Boolean,
    placeholderRes: Int,
    isClickable: Boolean,
) {
    val emoji = emojis?.lastOrNull()
    if (emoji == null) {
        components.AvatarImage(modifier = modifier, size = size, image = null, placeholder = placeholderRes)
    } else {
        Box(modifier.size(size), contentAlignment = Alignment.Center) { Text(emoji, fontSize = TextUnit(size.value / 2, androidx.compose.ui.unit.TextUnitType.Sp)) }
    }
}
