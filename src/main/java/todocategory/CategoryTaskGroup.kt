package todocategory

import app.collections.ItemList

/**
 * Category with its counter text and its tasks.
 */
class CategoryTaskGroup(
    val category: CategoryState, val counter: String, val tasks: ItemList
)
