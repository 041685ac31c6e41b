/*
 * Renders one pinned row of a lazy category list. The item at the index is looked up and passed to
 * CategoryRow with the theme's default text style as its modifier, pinned and selected set, the
 * chat hint off and draftText as the hint. Callbacks are wrapped and remembered as in the other
 * row types, and no drag options are given.
 */
package app.ui.categories

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.collections.ChannelItems
import app.model2.CategoryItem
import app.theme.ThemeTokens3

class PinnedChatListItem(
    private val items: List<CategoryItem>,
    private val headerText: String,
    private val unreadCount: Int,
    private val draftText: String,
    private val avatar: ChannelItems,
    private val subtitle: String,
    private val onClick: (CategoryItem) -> Unit,
    private val onSwipe: (CategoryItem, DragAnchors) -> Unit,
    private val onLongPress: (CategoryItem) -> Unit,
    private val onPin: (CategoryItem) -> Unit,
    private val onDelete: (CategoryItem) -> Unit,
) : @Composable Function2<LazyItemScope, Int, Unit> {
    @Composable
    override fun invoke(LazyItem: LazyItemScope, index: Int) {
        val item = items[index]
        // The modifier comes from ThemeTokens3.defaultTextStyle rather than from the lazy item
        // scope.
        val modifier = ThemeTokens3.defaultTextStyle
        val name = resolveCategoryName(item, headerText)
        // Only the Chats row gets unreadCount: with 3 unread, that row shows 3 and any other id
        // gets null.
        val unreadCountOrNull = if (item.id == Destination.Chats.id) unreadCount else null
        val onClickCb = remember(onClick, item) { SwitchActionLambda(onClick, item, 4) }
        // This wrapper is keyed on onClick only, so it is not rebuilt when the row's item changes,
        // unlike the wrappers keyed on the item.
        val onSwipeCb = remember(onClick) { SwitchNullLambda(2, onClick) }
        val onDragCb = remember(onSwipe, item) { ItemNameCallback(onSwipe, item, 2) }
        val onLongPressCb = remember(onLongPress, item) { SwitchActionLambda(onLongPress, item, 5) }
        CategoryRow(
            modifier = modifier,
            item = item,
            name = name,
            isChatHint = false,
            isSelected = true,
            isPinned = true,
            isDragging = false,
            hint = draftText,
            unreadCount = unreadCountOrNull,
            avatar = avatar,
            subtitle = subtitle,
            onClick = onClickCb,
            onSwipedEnd = onSwipeCb,
            onDragSwipeToStart = onDragCb,
            onLongPress = onLongPressCb,
            onPin = onPin,
            onDelete = onDelete,
            options = null
        )
    }
}
