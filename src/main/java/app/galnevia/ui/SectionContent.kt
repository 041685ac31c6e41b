/*
 * Renders one of several fixed text pieces chosen by an integer kind, all using the modifier given
 * to the constructor. Kind 0 is a white button label. Kinds 1 to 4 are list section titles or a
 * section header. Any other value shows a loading indicator with a message and a spacer.
 */
package app.galnevia.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import common.SectionSpacer
import java.util.Locale
import loading.LoadingIndicator
import motion.rememberLoadingAnimation
import sections.SectionHeader
import theme.AppTheme
import theme.Dimens

/**
 * Both values are fixed at construction, so each instance always renders the same piece.
 */
class SectionContent(val modifier: Modifier, val kind: Int) {

    // Kind 0 is the label of a button; every other kind is the content of a list item.
    @Composable
    operator fun invoke(scope: Any) {
        // The cast means any nonzero kind must be called with a LazyItemScope; another scope type
        // throws ClassCastException.
        when (kind) {
            0 -> ButtonLabel()
            else -> (scope as LazyItemScope).Item()
        }
    }

    @Composable
    private fun ButtonLabel() {
        // Colour and size are set here directly, so they are not taken from the theme.
        Text(
            text = stringResource(2131886408),
            modifier = modifier,
            color = Color.White,
            fontSize = 14.sp,
            style = AppTheme.typography.button,
        )
    }

    @Composable
    fun LazyItemScope.Item() {
        // Item is public, so calling it directly with kind 0 falls through to the loading branch
        // rather than the button label.
        when (kind) {
            1 -> {
                // Locale.ROOT keeps the upper-casing the same on every device, so a device locale
                // such as Turkish cannot change how letters like "i" are cased.
                Text(
                    text = stringResource(2131886365).uppercase(Locale.ROOT),
                    modifier = modifier,
                    color = AppTheme.colors.content.secondary,
                    style = AppTheme.typography.sectionTitle,
                )
            }
            2 -> {
                Text(
                    text = stringResource(2131886920).uppercase(Locale.ROOT),
                    modifier = modifier,
                    color = AppTheme.colors.content.secondary,
                    style = AppTheme.typography.sectionTitle,
                )
            }
            3 -> {
                // Same title style as kinds 1 and 2, but copied with a 10sp font size.
                Text(
                    text = stringResource(2131886682).uppercase(Locale.ROOT),
                    modifier = modifier,
                    color = AppTheme.colors.content.secondary,
                    style = AppTheme.typography.sectionTitle.copy(fontSize = 10.sp),
                )
            }
            4 -> {
                SectionHeader(modifier = modifier, title = stringResource(2131887096))
            }
            else -> {
                // Only this box gets the class modifier. The message below uses
                // Dimens.paddedModifier instead.
                Box(modifier = modifier, contentAlignment = Alignment.Center) {
                    LoadingIndicator(animation = rememberLoadingAnimation())
                }
                Text(
                    text = stringResource(2131887227),
                    modifier = Dimens.paddedModifier,
                    color = AppTheme.colors.content.primary,
                    style = AppTheme.typography.body,
                )
                SectionSpacer()
            }
        }
    }
}
