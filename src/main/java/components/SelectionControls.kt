package components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Dimens

/** The gap between a row's label and its control. */
@Composable
fun RowSpacer() = Spacer(Modifier.width(Dimens.small))

/** A single choice's mark: filled when [selected]. */
@Composable
fun SelectionBackground(selected: Boolean) = RadioButton(selected = selected, onClick = null)
