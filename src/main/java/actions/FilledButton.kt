package actions

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** A filled button of [height] in [containerColor], its [text] in [contentColor] (the upgrade dialog's action). */
@Composable
fun FilledButton(modifier: Modifier, containerColor: Color, contentColor: Color, height: Dp, text: String, onClick: () -> Unit) {
    Button(onClick, modifier.height(height), colors = ButtonDefaults.buttonColors(containerColor, contentColor)) { Text(text) }
}
