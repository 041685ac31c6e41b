/*
 * Key function for the grid, which returns a media item's id.
 */
package app.ui.grid

import app.channel.MediaGridItem

val ItemIdAccessor = MediaGridItem::id
