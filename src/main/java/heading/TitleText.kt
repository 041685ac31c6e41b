package heading

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme

/** A title's text in [color], in the theme's headline style. */
@Composable
fun TitleText(modifier: Modifier, text: String, color: Color) =
    Text(text, modifier = modifier, color = color, style = AppTheme.typography.headline)
