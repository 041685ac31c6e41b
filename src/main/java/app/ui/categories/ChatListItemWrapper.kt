/*
 * Renders one category row inside a reorderable lazy list. The item at the index is looked up, and
 * its id becomes the reorder key for ComposeHelpers.ReorderableLazyItem. The content lambda builds
 * the same label, badge and remembered callback wrappers as the plain row and passes them to
 * CategoryRow. Unlike the plain row, the drag options and the dragging flag come from the
 * reorderable wrapper, and the row is always marked selected.
 */
package app.ui.categories

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.collections.ChannelItems
import app.functional.ModifierCompanion
import app.model2.CategoryItem
import app.reorderable.TodoListState
import app.ui.helpers.ComposeHelpers

class ChatListItemWrapper(
    private val items: List<CategoryItem>,
    private val lazyListState: TodoListState,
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
        val item = items[index]
        // The item id is the reorder key, which ties this row to its entry in lazyListState.
        val key = item.id

        ComposeHelpers.ReorderableLazyItem(
            LazyItem = LazyItem,
            lazyListState = lazyListState,
            key = key,
            content = { options, isDragging ->
                val modifier = LazyItem.c(ModifierCompanion)
                val name = resolveCategoryName(item, headerText)
                val unreadCountOrNull = if (item.id == Destination.Chats.id) unreadCount else null
                val onClickCb = remember(onClick, item) { SwitchActionLambda(onClick, item, 2) }
                val onSwipeCb = remember(onClick) { SwitchNullLambda(1, onClick) }
                val onDragCb = remember(onSwipe, item) { ItemNameCallback(onSwipe, item, 1) }
                val onLongPressCb = remember(onLongPress, item) { SwitchActionLambda(onLongPress, item, 3) }

                CategoryRow(
                    modifier = modifier,
                    item = item,
                    name = name,
                    isChatHint = true,
                    isSelected = true,
                    isPinned = selected,
                    isDragging = isDragging,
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
                    options = options
                )
            }
        )
    }
}
