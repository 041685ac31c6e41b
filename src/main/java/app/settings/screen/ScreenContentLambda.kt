/*
 * Composable content for a settings overflow menu built from two instances of one class. The
 * anchor variant draws a MenuAnchor and an AnchoredPopup whose content is a second instance, in
 * its entry variant, sharing the same state, onAction and callbackState. The boolean state drives
 * whether the popup is expanded, so clicks inside the menu can read and change the flag of the
 * popup that holds them.
 */
package app.settings.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.anchored.AnchoredPopup
import app.anchored.TextComposables
import app.components.MenuDivider
import app.components.StateCallbackAction
import app.modifiers.clickableArea
import app.screens.StatePairAction
import app.theme.Dimens
import app.theme.ThemeTokens2
import app.typography.LocalAppTypography
import app.ui.screens3.StringResources
import app.widgets.MenuAnchor

// Variant 0 draws the two menu entries, any other variant the anchor with its popup menu
class ScreenContentLambda private constructor(
    val variant: Int,
    val state: MutableState<Boolean>,
    val onAction: (Any?) -> Unit,
    val callbackState: MutableState<Any?>
) {
    /**
     * Argument order alone separates the two public constructors: state first builds variant 1,
     * the anchor with its popup.
     */
    constructor(
        state: MutableState<Boolean>,
        onAction: (Any?) -> Unit,
        callbackState: MutableState<Any?>
    ) : this(1, state, onAction, callbackState)

    /**
     * onAction first builds variant 0, the entries shown inside the popup.
     */
    constructor(
        onAction: (Any?) -> Unit,
        state: MutableState<Boolean>,
        callbackState: MutableState<Any?>
    ) : this(0, state, onAction, callbackState)

    @Composable
    fun Content() {
        when (variant) {
            0 -> {
                val onFirstClick = remember(onAction) { StateCallbackAction(onAction, state, 15) }
                TextComposables.Text(
                    text = StringResources.string(2131887254),
                    modifier = Modifier.clickableArea(onFirstClick, true),
                    color = ThemeTokens2.colors().text.primary,
                    style = LocalAppTypography.current.bodyText
                )
                MenuDivider()
                // Remembered without keys, so this action keeps the state and callbackState it
                // first saw even if a later composition passes different ones.
                val onSecondClick = remember { StatePairAction(5, state, callbackState) }
                TextComposables.Text(
                    text = StringResources.string(2131887196),
                    modifier = Modifier.clickableArea(onSecondClick, true),
                    color = ThemeTokens2.colors().text.primary,
                    style = LocalAppTypography.current.bodyText
                )
            }
            else -> {
                Box {
                    MenuAnchor()
                    // Reading state.value during composition subscribes this scope, so changing
                    // the flag recomposes and opens or closes the popup.
                    val expanded = state.value
                    // Remembered so the same lambda is passed on every recomposition; dismissing
                    // only clears the flag.
                    val onDismiss = remember { { state.value = false } }
                    // The popup content builds a fresh variant 0 instance each time it composes,
                    // passing along the same shared states.
                    AnchoredPopup(
                        expanded,
                        Alignment.BottomStart,
                        com.bumptech.glide.e_2.m(0, -60),
                        contentPadding = PaddingValues(end = Dimens.horizontalPadding),
                        onDismissRequest = onDismiss,
                        content = { ScreenContentLambda(onAction, state, callbackState).Content() }
                    )
                }
            }
        }
    }
}
