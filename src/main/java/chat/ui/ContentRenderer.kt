/*
 * Provides the icon-over-label menu item drawn by the chat menu rows, and a factory for media
 * preview pager pages. MenuItem draws a clipped, clickable column. mediaPreviewPagerContent
 * returns a lambda that looks up the page's item in the State list each time it runs and draws a
 * bottom gradient with the item's date header over it.
 */
package chat.ui

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.channel.ItemToShare
import app.chat.ui2.DateHeader
import app.theme.AppTheme
import app.theme.Dimens
import com.bumptech.glide.e_2

/**
 * Space below the icon that separates it from the label.
 */
val rowPadding = Modifier
    .padding(bottom = Dimens.contentPadding)

/**
 * Caps the label at 60dp; applied only while the item is not enabled, which is ChatRowMenu's
 * default.
 */
val rowModifier = Modifier
    .widthIn(max = 60.dp)

/**
 * The item is clickable only when onClick is non-null; with a null onClick it renders but ignores
 * taps.
 */
@Composable
fun MenuItem(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    @DrawableRes iconRes: Int,
    @StringRes textRes: Int,
    textColor: Color = AppTheme.colors.content.text,
    iconSize: Dp,
    tint: Color = AppTheme.colors.content.icon,
    onClick: (() -> Unit)? = null,
) {
    // clip comes before clickable so the press indication is confined to Dimens.menuItemShape.
    Column(
        modifier
            .clip(Dimens.menuItemShape)
            .clickable(enabled = onClick != null, onClick = { onClick?.invoke() }),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Icon above the label
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = rowPadding.size(iconSize),
            tint = tint
        )
        // Label below the icon; its width is limited while the item is not enabled
        Text(
            textAlign = TextAlign.Center, // Center text horizontally
            text = stringResource(id = textRes),
            modifier = if (enabled) Modifier else rowModifier,
            color = textColor,
            style = AppTheme.typography.labelStyle()
        )
    }
}

/**
 * Page content for the media preview pager: a scrim over the page and the item's date label.
 */
fun mediaPreviewPagerContent(
    context: Context,
    items: State<List<ItemToShare>>,
): @Composable BoxScope.(page: Int) -> Unit = { page ->
    val item = items.value.getOrNull(page)
    if (item != null) {
        // A page index past the end of the list, e.g. page 3 of a three-item list, yields null and
        // draws nothing; otherwise this full-page Box darkens toward the bottom so the white date
        // text stays readable.
        Box(
            Modifier
                .fillMaxSize()
                .align(Alignment.BottomCenter)
                .drawBehind {
                    // Gradient runs from fully transparent at the top to 50% black at the bottom;
                    // drawBehind paints it under the Box's empty content.
                    drawRect(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.5f))))
                }
        )
        // When the item has no date, an empty string is passed instead of calling e_2.R0.
        DateHeader(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(Dimens.contentPadding),
            item.date?.let { e_2.R0(it, context) } ?: "",
            Color.White,
            item.details
        )
    }
}
