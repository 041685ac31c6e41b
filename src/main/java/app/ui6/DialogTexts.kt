package app.ui6

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.theme.AppTheme

/** A dialog's title in the dialog's content colour. */
@Composable
fun DialogTitle(text: String, modifier: Modifier = Modifier, style: TextStyle) =
    Text(text, modifier, color = AppTheme.colors.dialog.content, style = style)

/** A dialog's text in the dialog's content colour. */
@Composable
fun DialogText(text: String, modifier: Modifier = Modifier, style: TextStyle) =
    Text(text, modifier, color = AppTheme.colors.dialog.content, style = style)
