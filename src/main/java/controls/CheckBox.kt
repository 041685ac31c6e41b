package controls

import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable

/** A multiple choice's mark: checked when [selected] (the row around it takes the tap). */
@Composable
fun CheckBox(selected: Boolean) = Checkbox(checked = selected, onCheckedChange = null)
