/*
 * Adds one lazy-list entry per element of `categories` to a `LazyListScope`. Each entry's key and
 * content type come from `ListItemMapper`, built over `ItemIdReference` and
 * `NullFunction.Instance`. Every entry is drawn by `SectionItemContent` with all the constructor
 * values passed through unchanged.
 */
package app.category.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import app.callbacks2.Notification
import app.collections.ItemList
import app.collections.LooperNameMap
import ui.ListItemMapper
import todocategory.CategoryTaskGroup

/**
 * Implementing `(LazyListScope) -> Unit` lets an instance be passed directly wherever a lazy list
 * expects its content builder.
 */
class CategoryListContent(
    private val categories: ItemList,
    private val headerItem: Notification,
    private val listStyle: Modifier,
    private val checkedMap: Map<*, *>,
    private val nameMap: LooperNameMap,
    private val onCheckboxClick: (Notification) -> Unit,
    private val onClick: (Notification) -> Unit,
    private val onViewAllClick: (CategoryTaskGroup) -> Unit,
    private val extraMap: Map<*, *>,
) : (LazyListScope) -> Unit {
    override fun invoke(builder: LazyListScope) {
        with(builder) {
            // `count` is read from `categories.size` each time the builder runs, so the list
            // length follows the current `ItemList`.
            items(
                count = categories.size,
                key = ListItemMapper(5, categories, ItemIdReference),
                contentType = ListItemMapper(6, categories, NullFunction.Instance)) {

                SectionItemContent(
                    categories,
                    headerItem,
                    listStyle,
                    checkedMap,
                    nameMap,
                    onCheckboxClick,
                    onClick,
                    onViewAllClick,
                    extraMap
                );
            }
        }
    }
}
