/*
 * Offers an icon button that empties a field by sending an empty string to its change callback.
 */
package app.ui.field

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ws.loops.app.R

/** A field's clear button, shown while it holds text. */
@Composable
fun ClearTextIcon(text: String, onTextChanged: (String) -> Unit) {
    // Empty text draws nothing, so the button disappears once it has cleared the field.
    if (text.isNotEmpty()) {
        IconButton(onClick = { onTextChanged("") }) {
            Icon(Icons.Filled.Clear, contentDescription = stringResource(R.string.clear))
        }
    }
}
