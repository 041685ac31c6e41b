package app.ui.dialog

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A dialog's filled button: its [text] on [backgroundColor]. */
@Composable
fun DialogButton(text: String, backgroundColor: Color, onClick: () -> Unit) {
    Button(onClick = onClick, colors = ButtonDefaults.buttonColors(containerColor = backgroundColor)) { Text(text) }
}

/** A dialog's text button: its [text] in [color]. */
@Composable
fun DialogAccentButton(text: String, color: Color, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(text, color = color) }
}
