package app.ui5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusState
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3

/**
 * A general purpose search bar.
 * @param  searchQuery query to search with
 * @param onSearchQueryChanged callback for when the search query changes
 * @param onDismiss callback invoked whenever the focus state of the search field changes.
 */
@Composable
fun SearchBar(
    modifier: T0.r_2 = T0.o_2.b,
    shape: Z0.Q_2 = ThemeTokens3.cornerShapeLarge,
    searchQuery: String,
    onSearchQueryChanged: (String) -> Unit,
    onDismiss: ((FocusState) -> Unit)? = null,
) {
    // Recomputed only when the caller's modifier changes, avoiding a new chain on every
    // recomposition.
    val modifier = remember(modifier) { androidx.compose.foundation.layout.d_2.e(modifier, 1F) }
    // Keyed on onDismiss so the wrapper changes only when the callback does; a null onDismiss
    // still yields a listener that does nothing.
    val onFocusChanged = remember(onDismiss) { { state: FocusState -> onDismiss?.invoke(state) } }
    // The focus listener is attached to a fresh modifier, not to the caller's one
    val focusModifier = androidx.compose.ui.focus.a_2.v(T0.o_2.b, onFocusChanged)

    // The caller's modifier goes to the outer container, while the focus listener applies only to
    // the inner text field.
    TextFieldWithHint(
        modifier = modifier,
        value = searchQuery,
        textFieldModifier = focusModifier,
        onValueChange = onSearchQueryChanged,
        placeholder = dc.b_2.H(R.string.search_bar_placeholder),
        placeholderIcon = R.drawable.magnifying_glass,
        shape = shape,
        fontSize = ThemeTokens2.typography.body.copy(color = ThemeTokens2.colorScheme.text.primary),
        height = SearchBarHeight,
        minHeight = SearchBarHeight,
        contentPadding = ThemeTokens3.contentPadding,
    )
}

/**
 * Passed as both height and minHeight.
 */
const val SearchBarHeight: Float = 40f
