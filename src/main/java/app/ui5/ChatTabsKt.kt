/*
 * Composables for a chat screen with a row of channel tabs above a pager of chat pages.
 * ChatTabsPager passes the pager's current page to ChatTabRow as the selected index and fills the
 * tab slot with ItemListContent. TabLabel styles one label by its selected flag. ChatTabsScreen
 * remembers state shared by all page content and starts ChatLoadCollector as an effect.
 */
package app.ui5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.collections.ChannelItems
import common.StringResources
import app.functional.Modifier2
import app.functional.ModifierCompanion
import pager.Preconditions
import paging.ChatRepository
import playback.EasingCurves
import app.playback.TweenSpec
import result.ResultRecipient
import runtime.snapshot.ComposeUtils
import runtime.snapshot.StructuralEqualityPolicy
import app.channel2.TextComponent
import theme.AppTheme
import app.theme.ColorPalette3
import app.theme.DimensionTokens
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import typography.TextStyle2
import ws.loops.app.viewModel.chat.ChatViewModel

val TabHeight = 44.0f
val IconSize = 24.0f
val TabIndicatorAnimation = TweenSpec.tween(250, 0, EasingCurves.easing, 2)

@Composable
fun ChatTabRow(selectedTab: Int, modifier: Modifier2 = ModifierCompanion.empty, containerColor: Long = ThemeTokens2.colorScheme.surface.base(), contentColor: Long = ThemeTokens2.colorScheme.text.primary, fraction: Float = 0.0f, tabs: @Composable () -> Unit) {
    // Only the caller's modifier and both colors go to the surface; fraction, tabs and selectedTab
    // reach the tab slot only inside SlotContent.
    StringResources.surface(modifier, null, containerColor, contentColor, null, 0.0f, SlotContent(fraction, tabs, selectedTab))
}

@Composable
fun TabLabel(labelRes: Int, backgroundColor: Long, modifier: Modifier2, selected: Boolean) {
    val borderColor = AppTheme.colors.outline.primary
    // labelRes, selected, backgroundColor and the outline color are keys, so a change to any of
    // them rebuilds the cached modifier.
    val padded = remember(labelRes, selected, backgroundColor, borderColor) {
        // Both branches build the same chain from startSpacing, IconSize and the padding tokens.
        // The selected one passes backgroundColor, and the other passes 1 and the outline color.
        if (selected) {
            androidx.compose.foundation.layout.a_2.w(androidx.compose.foundation.a_2.f(androidx.compose.foundation.layout.d_2.b(androidx.compose.foundation.layout.a_2.z(ModifierCompanion.empty, ThemeTokens3.startSpacing, 0.0f, 0.0f, 0.0f, 14), 0.0f, IconSize, 1), backgroundColor, DimensionTokens.tabShape), ThemeTokens3.horizontalPadding, ThemeTokens3.verticalPadding)
        } else {
            androidx.compose.foundation.layout.a_2.w(androidx.compose.foundation.a_2.h(androidx.compose.foundation.layout.d_2.b(androidx.compose.foundation.layout.a_2.z(ModifierCompanion.empty, ThemeTokens3.startSpacing, 0.0f, 0.0f, 0.0f, 14), 0.0f, IconSize, 1), 1, borderColor, DimensionTokens.tabShape), ThemeTokens3.horizontalPadding, ThemeTokens3.verticalPadding)
        }
    }
    // The caller's modifier goes first and the cached chain is appended after it, so only the
    // appended part is reused.
    val labelModifier = modifier.then(padded)
    val text = StringResources.string(labelRes)
    // Selected labels get labelStrong in the accent color; others get label in the primary text
    // color.
    val textStyle: TextStyle2 = if (selected) AppTheme.typography.labelStrong else AppTheme.typography.label
    val textColor: Long = if (selected) ThemeTokens2.colorScheme.accent else ThemeTokens2.colorScheme.text.primary
    TextComponent.text(text, labelModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle)
}

@Composable
fun ChatTabsPager(tabs: ChannelItems, pagerState: ChatRepository, onTabClicked: (Int) -> Unit) {
    ThemeTokens2.buttonTokens.javaClass
    val accentColor = ColorPalette3.accent1
    // With no keys, this height modifier is built once and kept while the call stays in
    // composition.
    val tabRowModifier = remember { androidx.compose.foundation.layout.d_2.g(ModifierCompanion.empty, TabHeight) }
    // The current page is the selected index, so the highlighted tab follows the pager.
    ChatTabRow(pagerState.currentPage(), tabRowModifier, ThemeTokens2.colorScheme.accent, ThemeTokens2.colorScheme.text.primary, 0.0f, ItemListContent(tabs, pagerState, accentColor, onTabClicked, 1))
}

@Composable
fun ChatTabsScreen(chatViewModel: ChatViewModel, messageInfoResultRecipient: ResultRecipient, mediaPreviewResultRecipient: ResultRecipient, chooseScheduledMessageTimeRecipient: ResultRecipient, bundledMediaPreviewResultRecipient: ResultRecipient, chooseAssigneeResult: ResultRecipient, chooseDueDateResult: ResultRecipient, replyToTaskResult: ResultRecipient, tabs: List<*>, pagerState: ChatRepository, onTaskReply: () -> Unit, onFileReply: () -> Unit, onMediaReply: () -> Unit, onViewMediaInChat: () -> Unit, onViewFileInChat: () -> Unit, onTaskMessageClick: () -> Unit) {
    // Starts as null; this and the next two holders are created once and handed to
    // ChatPagerContent.
    val pendingMessageState = remember { com.bumptech.glide.e_2.B0(null, StructuralEqualityPolicy.instance) }
    // Starts true, and its current value is also read here and passed straight to the pager call.
    val visibleState = remember { com.bumptech.glide.e_2.B0(true, StructuralEqualityPolicy.instance) }
    val pageState = remember { com.bumptech.glide.e_2.Q(StateValueSupplier(pagerState, 0)) }
    // Page count is the size of tabs, so an empty list gives a pager with no pages.
    Preconditions.pager(tabs.size, null, pagerState, false, 0.0f, null, null, null, null, visibleState.value, ChatPagerContent(tabs, chatViewModel, messageInfoResultRecipient, onTaskMessageClick, mediaPreviewResultRecipient, chooseScheduledMessageTimeRecipient, bundledMediaPreviewResultRecipient, chooseAssigneeResult, chooseDueDateResult, replyToTaskResult, onTaskReply, onFileReply, onViewFileInChat, onMediaReply, onViewMediaInChat, pageState, pendingMessageState, visibleState))
    val pageEffect = remember(chatViewModel, pagerState, tabs) {
        ChatLoadCollector(pagerState, chatViewModel, tabs, null)
    }
    // The collector is both key and block, so the effect restarts only after a changed view model,
    // pager state or tab list yields a new collector.
    ComposeUtils.launchEffect(pageEffect, pageEffect)
}
