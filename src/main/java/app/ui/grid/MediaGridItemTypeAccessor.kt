package app.ui.grid

import app.channel.MediaGridItem
import kotlin.reflect.KProperty1

/**
 * Property reference to MediaGridItem.type, for callers that take a KProperty1.
 */
val MediaGridItemTypeAccessor: KProperty1<MediaGridItem, MediaGridItem.Type>
    get() = MediaGridItem::type
