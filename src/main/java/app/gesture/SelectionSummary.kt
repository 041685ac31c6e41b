/*
 * Fills two UI states: a title that counts the selection and, only while nothing is selected, a
 * summary that counts image and video items.
 */
package app.gesture

import android.content.Context
import app.channel.ItemToShare
import app.channel.MediaType2
import androidx.compose.runtime.MutableState

internal fun selectionSummary(
    selected: Set<*>, emptyText: String,
    context: Context, items: List<ItemToShare>,
    selectionTitle: MutableState<String>, mediaSummary: MutableState<String?>,
) {
    selectionTitle.value = if (selected.isEmpty()) emptyText
    else String.format(context.getString(2131887232), selected.size)
    mediaSummary.value = if (selected.isEmpty()) {
        val ic = items.count { it.type == MediaType2.Image }
        val vc = items.count { it.type == MediaType2.Video }
        val si = context.resources.getQuantityString(2131755033, ic, ic)
        val sv = context.resources.getQuantityString(2131755037, vc, vc)
        // When both counts are nonzero, the phrases are joined with "&". With no images, only the
        // video phrase is shown, even if there are no videos either.
        if (ic != 0 && vc != 0) "$si & $sv" else if (ic == 0) sv else si
    } else null
}
