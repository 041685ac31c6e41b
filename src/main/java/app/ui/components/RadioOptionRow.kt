package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme

/** A choice's row: its radio button, [selected] or not, and its [text]; a tap runs [onClick] (the screens' option row). */
@Composable
fun RadioOptionRow(selected: Boolean, text: String, onClick: () -> Unit) =
    app.ui.screens.RadioOptionRow(Modifier, selected, text, textStyle = AppTheme.typography.body, onClick = onClick)
