/*
 * Lays out a full screen inside the status and navigation bar insets: a fixed-height header area,
 * a required title, an optional subtitle and a weighted content column below them. A back
 * callback, when given, both enables the system back handler and adds a toolbar holding only a
 * back button. A two-finger tap callback is driven by a remembered counter that fires on every
 * second tap. Callers can slot extra composables under the header, into the content column and
 * over the whole screen, and an error dialog is composed beside the screen whenever an error is
 * passed.
 */
package app.ui4

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.channel.ErrorMessage
import app.channel.ToolBarTitle
import app.dialog.ErrorDialog
import app.functional.onTwoFingersTap
import app.theme.AppTheme
import app.theme.Dimens
import app.theme.NavigationButton
import app.theme.NavigationIcon
import app.ui5.ScreenToolBar
import app.ui5.SpacerSizes.SpacerVerticalGapPadding
import app.ui5.SpacerSizes.SpacerVerticalPadding

val DefaultCardHeight = 100.dp
val ToolBarHeight = 48.dp
/**
 * The vertical padding sits outside the fixed 48 dp height, so the toolbar takes 48 dp plus twice
 * that padding.
 */
val ToolBarModifier = Modifier.padding(vertical = Dimens.ToolBarVerticalPadding).height(ToolBarHeight)
val CardHeight = DefaultCardHeight
val HorizontalPadding = Dimens.ScreenHorizontalPadding
/**
 * The bar insets are applied before any padding appended later, so the horizontal padding added to
 * the screen Box falls inside those insets.
 */
val ScreenModifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()
val ContentModifier = Modifier.fillMaxSize()

@Composable
fun TitledCard(
    title: Any?,
    titleStyle: TextStyle = AppTheme.typography.headline,
    subtitle: String? = null,
    subtitleColor: Color = AppTheme.colors.base.primary,
    error: ErrorMessage? = null,
    onBackPressed: (() -> Unit)? = null,
    padding: Dp = HorizontalPadding,
    cardHeight: Dp = CardHeight,
    titlePadding: Dp = Dimens.TitleHorizontalPadding,
    unit: @Composable (ColumnScope.() -> Unit)? = null,
    content: @Composable (BoxScope.() -> Unit)? = null,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    textAlign: TextAlign = TextAlign.Start,
    contentHeight: Boolean = true,
    onTwoFingerDoubleTap: (() -> Unit)? = null,
    alignFirstTrailable: @Composable (ColumnScope.() -> Unit)? = null
) {
    // The counter survives recomposition and is reset only when it reaches two, so two taps far
    // apart in time still fire the callback.
    val tapCount = remember { mutableIntStateOf(0) }
    // Back presses are intercepted only when a callback exists; otherwise they pass through to
    // whatever handler encloses this screen.
    BackHandler(enabled = onBackPressed != null) {
        onBackPressed?.invoke()
    }
    // Keyed on titlePadding, so the title and subtitle share one modifier until the padding
    // changes.
    val titleModifier = remember(titlePadding) {
        Modifier.fillMaxWidth().padding(horizontal = titlePadding)
    }
    Box(
        modifier = ScreenModifier.padding(horizontal = padding)
    ) {
        // The toolbar is composed first in the Box, so the column, which fills the same space, is
        // drawn over it.
        if (onBackPressed != null) {
            // toolbar with only a back button, the title is shown in the card
            ScreenToolBar(
                title = ToolBarTitle(""),
                navigationIcon = remember(onBackPressed) { NavigationButton(NavigationIcon.Back, onBackPressed) }
            )
        }
        Column(
            modifier = ContentModifier,
            horizontalAlignment = horizontalAlignment
        ) {
            // An empty area reserved above the title; with the default cardHeight of 100 dp, the
            // title starts 100 dp below the top inset plus whatever unit adds.
            val headerModifier = Modifier.fillMaxWidth().height(cardHeight)
            val twoFingerModifier = if (onTwoFingerDoubleTap == null) {
                Modifier
            } else {
                Modifier.onTwoFingersTap {
                    // every second two-finger tap triggers the callback
                    tapCount.intValue += 1
                    // Example: the first tap raises the count to 1 and nothing happens; the second
                    // raises it to 2, resets it to 0 and calls the callback.
                    if (tapCount.intValue == 2) {
                        tapCount.intValue = 0
                        onTwoFingerDoubleTap()
                    }
                }
            }
            Box(modifier = headerModifier.then(twoFingerModifier))
            // Runs in the outer column's scope, so its children sit between the header area and
            // the title; the title after it must be a String or AnnotatedString, and any other
            // value, null included, throws during composition.
            unit?.invoke(this)
            // --- Title
            when (title) {
                is String -> Text(
                    text = title,
                    modifier = titleModifier,
                    color = AppTheme.colors.base.primary,
                    textAlign = textAlign,
                    style = titleStyle
                )

                is AnnotatedString -> Text(
                    text = title,
                    modifier = titleModifier,
                    color = AppTheme.colors.base.primary,
                    textAlign = textAlign,
                    style = titleStyle
                )

                else -> throw IllegalArgumentException("Title must be a String or AnnotatedString")
            }
            SpacerVerticalGapPadding()
            // --- Subtitle
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    modifier = titleModifier,
                    color = subtitleColor,
                    textAlign = textAlign,
                    style = AppTheme.textStyles.body()
                )
            }
            // The content column below takes all remaining height through weight; when
            // contentHeight is true it also scrolls vertically, which works because the weight
            // gives it a bounded height, while false leaves it unscrollable.
            SpacerVerticalPadding()
            // --- Content
            Column(
                modifier = if (contentHeight)
                    Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                else
                    Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                alignFirstTrailable?.invoke(this)
            }
        }
        // Invoked in the outer Box's scope after the column, so it draws above the whole layout
        // and can place itself with Box alignment.
        content?.invoke(this)
    }
    // The dialog is composed outside the screen Box, and both confirm and dismiss route to the
    // error's onErrorDismiss.
    if (error != null) {
        ErrorDialog(
            title = error.title,
            message = error.message,
            onConfirm = { error.onErrorDismiss() },
            onDismiss = error.onErrorDismiss
        )
    }
}
