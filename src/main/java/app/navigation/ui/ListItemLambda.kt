/*
 * Draws one item for a navigation host or a lazy list, with the content chosen by kind. For kind 0
 * the arguments are an animated scope and a back stack entry: the matching visible entry is found
 * in the observed state, and its content is hosted with saved state and owners provided. For every
 * other kind the second argument is an index into the source list, and the item is drawn as a
 * country row or a place button whose click action is built from the callback.
 */
package app.navigation.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavBackStackEntry
import app.actions.SelectItemAction
import app.channel.GooglePlace
import app.compose.onItemClick
import app.lambdas.EntryContentLambda
import app.list.ListItemDefaults
import app.location3.ActionButton
import app.media2.CountryData
import app.owners.EntryProviders
import app.runtime.ComposableLambdas
import app.theme.ThemeTokens2

/**
 * Content lambdas selected by [kind]: 0 shows a back stack entry, 1 a country row, any other a place row.
 */
internal class ListItemLambda(
    val kind: Int,
    val source: Any,
    val callback: Any,
) : Function4<Any, Any, Composer, Int, Unit> {

    override fun invoke(p1: Any, p2: Any, p3: Composer, p4: Int) {
        when (this.kind) {
            0 -> {
                val scope = p1 as AnimatedContentScope
                val backStackEntry = p2 as NavBackStackEntry
                // Reading the State's value during composition subscribes this content to the
                // visible-entries list, so a change to that list recomposes it.
                val visibleEntries = (this.callback as State<List<NavBackStackEntry>>).value
                // The most recent visible entry equal to the one being shown.
                val currentEntry = visibleEntries.lastOrNull { backStackEntry == it }
                // When no visible entry equals the entry being shown, nothing is drawn for it.
                if (currentEntry != null) {
                    EntryProviders.provideOwners(
                        currentEntry,
                        this.source as SaveableStateHolder,
                        ComposableLambdas.composableLambda(p3, -1425390790, EntryContentLambda(13, currentEntry, scope)),
                        p3,
                        456,
                    )
                }
            }
            // The second argument is taken as the item index, and renderItem switches on kind
            // again to pick the row type.
            1 -> renderItem(p1 as LazyItemScope, (p2 as Number).toInt(), p3, p4)
            else -> renderItem(p1 as LazyItemScope, (p2 as Number).toInt(), p3, p4)
        }
    }

    private fun renderItem(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (this.kind) {
            1 -> {
                // An index outside the source list throws here rather than drawing an empty row.
                val item = (this.source as List<*>)[index] as CountryData
                val onSelect = this.callback as Function1<*, *>
                // Keyed on both the callback and the item, so the click action is rebuilt only
                // when either changes and is reused across other recompositions.
                val onClick = remember(onSelect, item) { SelectItemAction(27, onSelect, item) }
                // The three weights add up to 1.8, so a 360 dp row gives the code, flag and name
                // about 60, 100 and 200 dp.
                Row(modifier = ListItemDefaults.rowModifier.onItemClick(onClick, true)) {
                    // A null country code is shown as an empty cell.
                    Text(
                        text = item.countryCode ?: "",
                        modifier = remember { Modifier.weight(0.3f) },
                        style = ThemeTokens2.typography.body,
                    )
                    Text(
                        text = item.flag,
                        modifier = remember { Modifier.weight(0.5f) },
                        color = ThemeTokens2.colors.content.secondary,
                        textAlign = when (LocalLayoutDirection.current) {
                            LayoutDirection.Ltr -> TextAlign.Start
                            LayoutDirection.Rtl -> TextAlign.End
                        },
                        style = ThemeTokens2.typography.body.copy(textDirection = TextDirection.Ltr),
                    )
                    Text(
                        text = item.name,
                        modifier = remember { Modifier.weight(1.0f) },
                        color = ThemeTokens2.colors.content.primary,
                        style = ThemeTokens2.typography.body,
                    )
                }
            }
            else -> {
                // Kinds other than 0 and 1 read the source as a list of places and the callback as
                // a four-argument function.
                val item = (this.source as List<*>)[index] as GooglePlace
                val onSelect = this.callback as Function4<*, *, *, *, *>
                val onClick = remember(onSelect, item) { SelectItemAction(28, onSelect, item) }
                // The place name and address are passed as the two texts, with the remembered
                // click action attached to the button.
                ActionButton(item.name, false, item.address, 2131231367, onClick, composer, 3072, 2)
            }
        }
    }
}
