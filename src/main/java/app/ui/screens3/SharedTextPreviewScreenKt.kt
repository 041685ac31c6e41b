/*
 * Compose screen for reviewing and sending a piece of text. It collects four of the view model's
 * flows as state and shows a toolbar with an editable text field below it. When a link preview
 * exists, a card for it follows in a scrolling column, and a send button floats in the bottom
 * corner. Edits go back through model.onTextInput, the toolbar's back action calls model.onBack
 * and the button calls model.onSend. So the text shown always comes from the model rather than
 * from local state.
 */
package app.ui.screens3

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.channel.TextInputField
import app.channel.ToolbarTitle
import app.link.LinkPreview
import app.theme.AppIcons
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import app.theme.ToolbarAction
import app.toolbar.ToolbarText
import ws.loops.app.R
import ws.loops.app.viewModel.SharedTextPreviewViewModel

/**
 * Used as the link card's bottom padding, reserving 72dp of space below it inside the scrolling
 * column.
 */
val IconSize = 72.dp

@Composable
fun SharedTextPreview(
    model: SharedTextPreviewViewModel = hiltViewModel(),
) {
    // Card background for the link preview, read from the theme on every recomposition.
    val containerColor =
        ThemeTokens2.getColorScheme().surface.container
    val primary = ThemeTokens2.getColorScheme().primary

    // Each collectAsState subscribes to a model flow and recomposes this screen whenever that flow
    // emits.
    val textToShare = model.textToShare.collectAsState()
    val isLoading = model.isLoading.collectAsState()
    val linkPreview = model.linkPreview.collectAsState()
    val previewText = model.previewText.collectAsState()

    val scrollState = rememberScrollState()
    // remember with no keys builds these modifiers once, so a later change of primary colour or
    // theme padding is not picked up while the screen stays in composition.
    val backgroundModifier = remember { Modifier.fillMaxSize().background(primary) }
    // Order matters here: imePadding comes before verticalScroll so the viewport shrinks above the
    // keyboard yet stays scrollable, and animateContentSize animates the column when the link card
    // appears or disappears.
    val contentModifier = remember {
        Modifier
            .imePadding()
            .verticalScroll(scrollState)
            .animateContentSize()
    }
    val textFieldModifier = remember {
        Modifier.padding(
            start = ThemeTokens3.padding,
            top = ThemeTokens3.padding,
            end = ThemeTokens3.padding
        )
    }

    Box(modifier = backgroundModifier) {
        // Send button pinned to the bottom end, kept above the keyboard
        val sendButtonModifier = remember {
            // align comes from BoxScope, so this chain has to be built inside the Box lambda;
            // navigationBarsPadding also keeps the button clear of the system navigation bar.
            Modifier
                .align(Alignment.BottomEnd)
                .navigationBarsPadding()
                .imePadding()
                .padding(horizontal = ThemeTokens3.outerPadding, vertical = ThemeTokens3.padding)
        }
        val sendIconModifier = remember { Modifier.size(ThemeTokens3.fabIconSize) }
        Column {
            // The title is the tab_share string, a space, then the preview text, so an empty
            // preview still leaves a trailing space.
            ToolbarTitle(
                title = ToolbarText("${stringResource(R.string.tab_share)} ${previewText.value}"),
                navigationAction = remember { ToolbarAction(AppIcons.back) { model.onBack() } },
            )
            Column(modifier = contentModifier) {
                // Text input field
                TextInputField(
                    modifier = textFieldModifier.clipToBounds(),
                    value = textToShare.value,
                    onValueChange = { model.onTextInput(it) },
                    backgroundColor = Color.Transparent,
                )
                // Link preview
                linkPreview.value?.let {
                    // Remembered inside the let block, so the modifier is created when a preview
                    // first appears and dropped when it becomes null; align relies on the
                    // enclosing ColumnScope.
                    val linkModifier = remember {
                        Modifier
                            .fillMaxWidth()
                            .navigationBarsPadding()
                            .padding(
                                start = ThemeTokens3.outerPadding,
                                top = ThemeTokens3.outerPadding,
                                end = ThemeTokens3.outerPadding,
                                bottom = IconSize
                            )
                            .background(containerColor, ThemeTokens3.cardShape)
                            .padding(ThemeTokens3.padding)
                            .align(Alignment.CenterHorizontally)
                    }
                    LinkPreview(linkModifier, it, false)
                }
            }
        }

        // The send button is composed only while isLoading is true; otherwise it is absent
        // entirely, not merely disabled.
        if (isLoading.value) {
            FloatingActionButton(
                onClick = { model.onSend() },
                modifier = sendButtonModifier,
                backgroundColor = ThemeTokens2.getPalette().accent,
            ) {
                Icon(
                    imageVector = Icons.Filled.Send,
                    contentDescription = null,
                    modifier = sendIconModifier
                )
            }
        }
    }
}
