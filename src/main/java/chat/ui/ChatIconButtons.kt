/*
 * Fades a fixed list of five ChatBottomMenuItem entries in and out as enabled changes, handing
 * them to ChatRowMenu with the 22dp icon size and passing each click through to onClick unchanged.
 */
package chat.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.menu.ChatBottomMenuItem
import app.chat.menu.MenuItem

val iconSize = 22.dp

/**
 * Shows the chat bottom menu row while [enabled] is true.
 */
@Composable
fun ChatBottomMenu(modifier: Modifier, enabled: Boolean, onClick: (MenuItem) -> Unit) {
    // When enabled turns false the new content composes nothing, so the row fades out while an
    // empty slot fades in.
    AnimatedContent(
        targetState = enabled,
        transitionSpec = { fadeIn() togetherWith fadeOut() }
    ) { visible ->
        if (visible) {
            val menuItems = remember {
                listOf(
                    ChatBottomMenuItem.gallery,
                    ChatBottomMenuItem.sticker,
                    ChatBottomMenuItem.location,
                    ChatBottomMenuItem.contact,
                    ChatBottomMenuItem.documentButton
                )
            }
            // Five items keep ChatRowMenu on its equal-weight layout rather than fixed widths.
            ChatRowMenu(modifier, menuItems, iconSize = iconSize, onMenuItemClick = onClick)
        }
    }
}
