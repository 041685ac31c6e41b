/*
 * A composable function object that draws one of several bottom-bar icon layouts, chosen by the
 * integer variant fixed at construction. Because invoke only delegates to render, an instance can
 * fill any `@Composable () -> Unit` slot, as the FAB binding does for its icon. Variants 0, 1 and
 * any unlisted value draw the same tinted vector icon. Variant 2 draws a text-and-icon row above a
 * tinted illustration, 3 draws the rounded add icon, and 4 draws an untinted image on a
 * tint-filled rounded box.
 */
package app.admin.bindings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon as MaterialIcon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import components.InlineSpacer
import sizes.Sizes
import theme.AppTheme
import theme.Dimens

internal class BottomBarButtonLambda(
    private val modifier: Modifier,
    private val tint: Color,
    private val variant: Int
) : @Composable () -> Unit {

    /**
     * Takes tint first and always selects variant 4, the background-box layout.
     */
    constructor(tint: Color, modifier: Modifier) : this(modifier, tint, 4)

    @Composable
    fun render() {
        // Variant 5, which the FAB binding passes, falls to the else branch and renders exactly
        // like 0 and 1.
        when (variant) {
            0, 1 -> Icon(ImageVector.vectorResource(2131231212), null, modifier, tint)
            // The caller's modifier is applied only to the row, and the row's text and icon take
            // their color from AppTheme rather than tint.
            2 -> Column {
                Row(modifier) {
                    Text(
                        stringResource(2131886685),
                        color = AppTheme.colors.secondaryContent,
                        style = AppTheme.typography.body
                    )
                    InlineSpacer()
                    MaterialIcon(
                        ImageVector.vectorResource(2131231430),
                        null,
                        Modifier
                            .size(Dimens.iconSize)
                            .padding(horizontal = Dimens.spacingSmall, vertical = Dimens.spacingExtraSmall),
                        AppTheme.colors.secondaryContent
                    )
                }
                // SrcIn keeps the image's shape from its alpha but replaces every color with tint;
                // the image sits at the column's end edge and is shifted up by the extra-small
                // spacing.
                Image(
                    ImageVector.vectorResource(2131231412),
                    null,
                    Modifier
                        .align(Alignment.End)
                        .padding(horizontal = Dimens.spacingMedium)
                        .size(Dimens.illustrationSize)
                        .offset(y = -Dimens.spacingExtraSmall),
                    colorFilter = ColorFilter.tint(tint, BlendMode.SrcIn)
                )
            }
            3 -> Icon(Icons.Rounded.Add, null, modifier, tint)
            4 -> {
                // Rebuilt for this composition slot only when tint changes, since remember is keyed on it.
                val background = remember(tint) {
                    Modifier.size(Sizes.iconBackground).background(tint, Dimens.roundedShape)
                }
                Box(background, contentAlignment = Alignment.Center) {
                    // Here tint only fills the background box, so the image keeps its own colors,
                    // and modifier applies to the image rather than the box.
                    Image(ImageVector.vectorResource(2131231404), null, modifier)
                }
            }
            else -> Icon(ImageVector.vectorResource(2131231212), null, modifier, tint)
        }
    }

    @Composable
    override fun invoke() {
        render()
    }
}
