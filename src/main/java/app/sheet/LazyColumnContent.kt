/*
 * Fills a lazy list with one row per entry of items. Each row is drawn by ReactionListContent,
 * which gets the entry plus the same section, modifier, callbacks, context, lookup and color.
 */
package app.sheet

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import app.anchored.ReactionListContent
import app.collections.ChannelSettings
import app.collections.LooperNameMap

class LazyColumnContent(
    private val items: List<Any?>,
    private val section: String,
    private val modifier: Modifier,
    private val content: (Any?, Any?) -> Unit,
    private val onSelect: LooperNameMap,
    private val onSelectItem: ChannelSettings,
    private val context: Context,
    private val lookup: Map<String, Any?>,
    private val color: Long,
) : (LazyListScope) -> Unit {

    override fun invoke(builder: LazyListScope) {
        // No key is given, so each row's identity follows its position in the list.
        builder.items(items) { item ->
            ReactionListContent(
                item,
                section,
                modifier,
                content,
                onSelect,
                onSelectItem,
                context,
                lookup,
                color,
            )
        }
    }
}
