/*
 * Holds a property reference reading a CategoryItem's channels for reuse.
 */
package app.theme

import app.model2.CategoryItem

val categoryChannelsProperty = CategoryItem::channels
