/*
 * Draws a tappable task avatar: a Box slightly larger than a RoundedImage, with an optional
 * circular badge icon in its bottom-end corner. The click handler is wrapped once per onClick
 * value in an InvokeFunctionAdapter, which the Box's clickable modifier calls. The same onClick
 * also goes straight to RoundedImage.
 */
package app.ui5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function0
import app.media2.UrlModel
import theme.ThemeColors
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import util.clickableSemantic

/**
 * Fixed badge size, independent of the size argument.
 */
val iconSize = 28.dp

@Composable
fun showTaskAction(
    modifier: Modifier = Modifier,
    size: Dp,
    url : UrlModel?,
    isPrivate: Boolean,
    isSelected : Boolean = false,
    label: String? = null,
    painter : Painter? = null,
    tag : Int?= null,
    onClick: (() -> Unit)? = null
) {
    // The extra ThemeTokens3.dp4 leaves room around the centered image, so the badge can sit in
    // the Box's corner.
    val incrementedSize = size + ThemeTokens3.dp4
    // Bound reference to onClick::invoke, kept stable while onClick does not change
    val clickAction: () -> Unit = remember(onClick) {
        // Keyed on onClick, so a new adapter is built only when onClick changes and
        // clickableSemantic gets the same instance across recompositions.
        InvokeFunctionAdapter(0, onClick, Function0::class.java, "invoke", "invoke()Ljava/lang/Object;", 0)
    }
    // The Box is the outer click target; RoundedImage receives onClick too.
    Box(
        modifier =
            modifier.size(incrementedSize).clickableSemantic(
                clickAction,
                true
            ),
        contentAlignment = Alignment.Center,
        content = {
            RoundedImage(
                url = url,
                size = size,
                contentScale = ContentScale.Crop,
                noScope = isPrivate,
                isSelected = isSelected,
                label = label,
                tag = tag,
                onClick = onClick
            )
            if (painter != null) {
                // Modifiers apply outside-in: accent fills the full 28dp circle, padding by
                // spacing shrinks it, then iconBackground fills the inner circle, leaving an
                // accent ring of that width.
                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(iconSize)
                        .background(ThemeTokens2.getColorScheme().accent, CircleShape)
                        .padding(ThemeTokens3.spacing)
                        .background(ThemeColors.iconBackground, CircleShape)
                        .clip(CircleShape)
                        .padding(ThemeTokens3.dp4),
                    tint = ThemeTokens2.getColorScheme().accent,
                )
            }
        }
    )
}
