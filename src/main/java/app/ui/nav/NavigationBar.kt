/*
 * Composable overlay that plays a full-width Lottie animation inside a box, with a centred replay
 * icon and a close button in the top-end corner. When LottieAnimationWithFonts invokes its
 * onDismiss callback, loadingIndicator is raised and the replay icon appears over the animation.
 * Tapping the replay icon clears that flag and flips isVisible. Because isVisible is the key, the
 * change discards the animation and recreates it, so it plays from the start. The close button
 * runs a NavigatorAction built from the given navigator with code 5.
 */
package app.ui.nav

import actions.NavigatorAction
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import components.LottieAnimationWithFonts
import components.closeIcon
import icons.replayIcon
import m1.l_2
import modifiers.tappable
import nb.b_2
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3

// Dimmed circular backdrop for the centered overlay icon.
val barModifier =
    ThemeTokens3.baseModifier.size(72.dp).background(Color.c(Color.b, 0.5f), CircleShape)
        .padding(ThemeTokens3.iconPadding)

@Composable
fun NavigationBar(navigator: b_2) {
    val buttonColor = ThemeTokens2.colorScheme.controls.background
    // The value is flipped rather than set, so each replay tap produces a new key value whichever
    // way it went before.
    val isVisible = remember { mutableStateOf(false) }
    val loadingIndicator = remember { mutableStateOf(false) }
    val onDismiss =
        { loadingIndicator.value = true }
    val onReplay =
        {
            loadingIndicator.value = false
            isVisible.value = !isVisible.value
        }
    val boxModifier = remember { androidx.compose.foundation.layout.a_2.D(Modifier) }

    Box(modifier = boxModifier) {
        // A new key value recreates the animation.
        key(isVisible.value) {
            LottieAnimationWithFonts(
                Modifier.fillMaxWidth(),
                2131821062,
                contentScale = l_2.d,
                onDismiss = onDismiss,
            )
            // The icon shows only after onDismiss has fired, and it disappears once onReplay
            // clears the flag in the same step that re-keys the animation.
            if (loadingIndicator.value)
                Icon(
                    replayIcon(),
                    null,
                    barModifier.align(Alignment.Center).tappable(onReplay, true),
                    Color.d,
                )
        }
        // Remembered per buttonColor and navigator, so later values are picked up.
        val closeButtonModifier = remember(buttonColor, navigator) {
            Modifier
                .align(Alignment.TopEnd)
                .padding(ThemeTokens3.edgePadding)
                .size(30.dp)
                .background(buttonColor, ThemeTokens3.buttonShape)
                .clip(ThemeTokens3.buttonShape)
                .clickable(onClick = NavigatorAction(navigator, 5))
                .padding(ThemeTokens3.smallPadding)
        }
        Icon(
            closeIcon(),
            null,
            closeButtonModifier,
            ThemeTokens2.colorScheme.content.primary,
        )
    }

}
