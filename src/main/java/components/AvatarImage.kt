package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.media2.UrlModel
import app.theme.AppTheme

/**
 * A person's or an organization's picture of [size] in its shape (a circle when [isCircular]): the [placeholder] drawable,
 * with the name's first letter over it while [showPlaceholder]. The image itself ([image], a storage URL) is not fetched
 * in this plain form.
 */
@Composable
fun AvatarImage(
    containerModifier: Modifier = Modifier,
    modifier: Modifier = Modifier,
    size: Dp,
    image: UrlModel?,
    isCircular: Boolean = false,
    showPlaceholder: Boolean = false,
    name: String = "",
    shape: Shape? = null,
    placeholder: Int,
) {
    val clip = shape ?: if (isCircular) CircleShape else RectangleShape
    Box(containerModifier.then(modifier).size(size).clip(clip).background(AppTheme.colors.neutral), contentAlignment = Alignment.Center) {
        Image(painterResource(placeholder), contentDescription = null, modifier = Modifier.size(size))
        if (showPlaceholder && name.isNotBlank()) Text(name.take(1).uppercase(), color = AppTheme.colors.text.primary)
    }
}

/** The screens' small, medium and large spaces (app.ui5's and SpacerSizes' 8, 16 and 32 dp). */
@Composable
fun SmallSpacer() = app.ui5.SmallSpacer()

@Composable
fun MediumSpacer() = app.ui5.MediumSpacer()

@Composable
fun LargeSpacer() = app.ui5.SpacerSizes.SpacerTopPadding()
