/*
 * Lays out a search row: an optional back icon, a text field that takes the remaining width
 * through weight, and a clear icon shown only while the query is non-empty. The field is
 * controlled, so it shows searchQuery and reports edits through onSearchQueryChanged, and the
 * caller must store the new text for it to appear. Clearing sends an empty string through the same
 * callback, which hides the clear icon on the next recomposition once the caller stores it.
 */
package app.ui5

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.theme.ThemeTokens2

@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    searchQuery : String,
    iconSize : Float = defaultIconSize,
    showBack : Boolean = true,
    placeholder : String = stringResource(id = R.string.search),
    onSearchQueryChanged : (String) -> Unit,
    onBackClick : () -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = T0.b_2.w,
    ) {
        // Keyed on onBackClick so the modifier is rebuilt when the handler changes.
        val backModifier = remember(onBackClick) { Y7.b_2.N(Modifier, onBackClick, true) }
        // The back arrow and its gap show only when showBack is set.
        if (showBack) Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.baseline_arrow_back_24),
            contentDescription = stringResource(id=R.string.back),
            modifier = backModifier,
            tint = ThemeTokens2.getColorScheme().content.primary
        )
        if (showBack) HorizontalGap()
        // Remembered on showBack because that is its only input; both cases give the field weight
        // 1, and only the back-arrow case also routes it through Y7.b_2.s.
        val fieldModifier = remember(showBack) {
            when (showBack) {
                true -> Y7.b_2.s(Modifier.weight(1f))
                false -> Modifier.weight(1f)
            }
        }
        SearchField(
            modifier = fieldModifier,
            iconSize = iconSize,
            text = searchQuery,
            placeholder = placeholder,
            onTextChanged = onSearchQueryChanged,
        )
        // This gap is added whether or not the clear icon follows, so the field never runs into
        // the row's end.
        HorizontalGap()
        if(searchQuery.isNotEmpty())
        {
            // Keyed on onSearchQueryChanged so the current handler is used. Because it sits inside the
            // if, it is dropped when the query empties and rebuilt when the icon returns.
            val clearModifier = remember(onSearchQueryChanged) { Y7.b_2.N(Modifier, { onSearchQueryChanged("") }, true) }
            Icon(
                imageVector = a8.f_2.v(),
                contentDescription = stringResource(id=R.string.clear),
                modifier = clearModifier,
                tint = ThemeTokens2.getColorScheme().content.primary
            )
        }
    }
}
/**
 * A plain Float, not a Dp; SearchField hands it to AppTextField as a height bound.
 */
val defaultIconSize = 36f
@Composable
fun SearchField(
    modifier: Modifier = Modifier,
    iconSize : Float = defaultIconSize,
    text: String,
    placeholder: String = stringResource(id = R.string.search),
    color: Color = Z0.s_2.h,
    onTextChanged: (String) -> Unit,
) {
    // Passing iconSize as both minHeight and maxHeight pins the field to a single height, 36 by
    // default, whatever the text.
    AppTextField(
        modifier = modifier,
        value = text,
        onValueChange = onTextChanged,
        minHeight = iconSize,
        maxHeight = iconSize,
        textColor = color,
        placeholder = placeholder,
    )
}
