package app.ui.categories

import app.model2.CategoryItem

// Key selector for category list items.
val ChatIdProperty: (CategoryItem) -> String = CategoryItem::id
