package app.avatar

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.images.AvatarModel
import app.model2.PublicUserProfile
import app.styles.AvatarStyle

/**
 * A loop's cover in [style]: the [placeholder] drawable (components.AvatarImage fetches no image), clickable when
 * [onClick] is given. The members and the badge are not drawn.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun AvatarImage(
    modifier: Modifier = Modifier,
    size: Dp,
    image: AvatarModel?,
    style: AvatarStyle,
    members: List<PublicUserProfile>?,
    selected: Boolean,
    placeholder: Int,
    showBadge: Boolean,
    onClick: (() -> Unit)?,
) = components.AvatarImage(
    modifier = if (onClick != null) modifier.clickable(onClick = onClick) else modifier,
    size = size,
    image = null,
    isCircular = style.isCircular,
    placeholder = placeholder,
)
