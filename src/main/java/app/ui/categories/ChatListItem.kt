/*
 * Renders one row of a lazy category list without drag support. The lazy list calls this object
 * with an item index; the item at that index is looked up, and its label, unread badge and
 * remembered callback wrappers are passed to CategoryRow together with the header, avatar and
 * subtitle values shared by every row.
 */
package app.ui.categories

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.collections.ChannelItems
import app.functional.ModifierCompanion
import app.model2.CategoryItem

class ChatListItem(
    private val items: List<CategoryItem>,
    private val headerText: String,
    private val unreadCount: Int,
    private val selected: Boolean,
    private val chatSubtitle: String,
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
        // The index must be a valid position in items, so the lazy list has to be built over this
        // same list.
        val item = items[index]
        val modifier = LazyItem.c(ModifierCompanion)
        val name = resolveCategoryName(item, headerText)
        // Only the Chats destination shows a badge: with unreadCount 5, that row gets 5 and every
        // other row gets null.
        val unreadCountOrNull = if (item.id == Destination.Chats.id) unreadCount else null
        // remember keeps each wrapper across recompositions and builds a new one only when one of
        // its keys changes. The swipe-end wrapper is keyed on onClick alone, so a change of item
        // does not rebuild it.
        val onClickCb = remember(onClick, item) { SwitchActionLambda(onClick, item, 0) }
        val onSwipeCb = remember(onClick) { SwitchNullLambda(0, onClick) }
        val onDragCb = remember(onSwipe, item) { ItemNameCallback(onSwipe, item, 0) }
        val onLongPressCb = remember(onLongPress, item) { SwitchActionLambda(onLongPress, item, 1) }
        // This row gets no drag options and is never dragging, and the selected flag is passed on
        // as isPinned.
        CategoryRow(
            modifier = modifier,
            item = item,
            name = name,
            isChatHint = true,
            isSelected = false,
            isPinned = selected,
            isDragging = false,
            hint = chatSubtitle,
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
