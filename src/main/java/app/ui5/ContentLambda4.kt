/*
 * Serves as a one-argument function whose branch is chosen by kind, casting first, second and the
 * argument to what that branch needs, so a mismatched pairing throws ClassCastException when
 * invoked. Kind 0 places measured placeables, kind 1 forwards a search query, kind 2 stores a
 * Boolean and passes it on, and any other kind emits lazy list rows. Every branch returns Unit.
 */
package app.ui5

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.util.fastForEach
import app.collections.ItemList
import app.theme.AppDimens

class ContentLambda4(
    val flag: Boolean,
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Reorders the arguments so items become first and the click handler second; kind 3 falls to
     * the else branch, where flag becomes each row's enabled value.
     */
    constructor(items: ItemList<*>, flag: Boolean, onItemClick: (Any?) -> Unit) : this(flag, items, onItemClick, 3)

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val mainPlaceables = first as List<Placeable>
                val dependentPlaceables = second as List<Placeable>
                val scope = o as Placeable.PlacementScope

                with(scope) {
                    // Everything goes at the origin, so dependent content overlaps main content;
                    // with flag false the main placeables are measured but left unplaced, and so
                    // are not drawn.
                    if (flag) {
                        mainPlaceables.fastForEach { it.place(0, 0) }
                    }
                    dependentPlaceables.fastForEach { it.place(0, 0) }
                }
                Unit
            }
            1 -> {
                val onSearchQueryChanged = first as Function1<String, Unit>
                val searchQuery = second as MutableState<String>

                // With flag false a blank query such as "  " is not forwarded; with flag true
                // every value, blank or not, is passed on.
                if (!flag) {
                    if (searchQuery.value.isNotBlank()) {
                        onSearchQueryChanged(searchQuery.value)
                    }
                } else {
                    onSearchQueryChanged(searchQuery.value)
                }
                Unit
            }
            2 -> {
                val state = first as o7.a_2
                val animationKey = second as MutableState<Boolean>

                // With flag true the argument is ignored and nothing is written or called.
                if (!flag) {
                    animationKey.value = o as Boolean

                    val currentKey = animationKey.value
                    state.b(currentKey)
                    state.a(currentKey)
                    state.b(currentKey)
                    state.a(currentKey)

                }
                Unit
            }
            else -> {
                val state = first as ItemList<Any?>
                val onItemClick = second as (Any?) -> Unit

                val scope = o as LazyListScope

                // Built once per invoke and shared by all rows; padding comes before clip, so the
                // spacing stays outside the clipped shape.
                val itemModifier = Modifier
                    .padding(vertical = AppDimens.itemSpacing)
                    .clip(AppDimens.itemShape)

                scope.items(state) { item ->
                    ItemRow(
                        item = item,
                        enabled = flag,
                        modifier = itemModifier,
                        onClick = onItemClick
                    )
                }
                Unit
            }
        }
    }
}
