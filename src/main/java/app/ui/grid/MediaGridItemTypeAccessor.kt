/*
 * Gives a property reference that reads any MediaGridItem's type.
 */
package app.ui.grid

import app.channel.MediaGridItem
import app.channel.MediaType3
import kotlin.reflect.KProperty1

val MediaGridItemTypeAccessor: KProperty1<MediaGridItem, MediaType3>
    get() = MediaGridItem::type
