/*
 * Renders one pager page. The page index picks a section key by the map's iteration order, and
 * that section's list goes to SectionPage together with the shared callbacks and lookup.
 */
package app.sheet

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.collections.ChannelSettings
import app.collections.LooperNameMap

class ChannelPagerContent(
    private val sections: Map<String, List<Any?>>,
    private val onSelectItem: ChannelSettings,
    private val lookup: Map<String, Any?>,
    private val onSelect: LooperNameMap,
    private val content: (Any?, Any?) -> Unit,
) : @Composable PagerScope.(Int) -> Unit {

    @Composable
    override operator fun invoke(pagerScope: PagerScope, page: Int) {
        // Remembered per sections map and page. A page at or beyond the key count throws.
        val section = remember(sections, page) { sections.keys.toList()[page] }
        // The !! holds because the key came from this same map.
        val list = sections[section]!!
        SectionPage(section, list, onSelectItem, lookup, onSelect, content)
    }
}
