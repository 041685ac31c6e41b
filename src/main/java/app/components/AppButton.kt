/*
 * Draws one app button of the given kind with a localized label. Both kinds share one label
 * lambda, so the text and its font size are the same whichever kind is drawn.
 */
package app.components

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import app.buttons.ButtonType
import app.theme.AppTheme

/** A button of [type] that shows the string [textRes]. */
@Composable
fun AppButton(modifier: Modifier, type: ButtonType, textRes: Int, fontSize: TextUnit = TextUnit.Unspecified, onClick: () -> Unit) {
    val label: @Composable () -> Unit = { Text(stringResource(textRes), fontSize = fontSize) }
    when (type) {
        // Only the filled kind sets colors, using the brand color; the outlined kind keeps the
        // library's default colors.
        ButtonType.FILLED -> Button(onClick, modifier, colors = ButtonDefaults.buttonColors(AppTheme.colors.brand.main)) { label() }
        ButtonType.OUTLINED -> OutlinedButton(onClick, modifier) { label() }
    }
}
