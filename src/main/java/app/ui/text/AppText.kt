package app.ui.text

import android.text.format.Formatter
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.theme.AppTheme

/** The app's text in one of its styles and colours. */
@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.body,
    color: Color = AppTheme.colors.text.primary,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    Text(text = text, modifier = modifier, style = style, color = color, maxLines = maxLines, overflow = overflow)
}

/** A file's kind and size, e.g. "PDF · 12 kB" ([fileName] is the file's extension, as file rows keep it). */
@Composable
fun FileDetailsText(style: TextStyle, fileName: String?, fileSize: Long) {
    val size = Formatter.formatShortFileSize(LocalContext.current, fileSize)
    val kind = fileName?.uppercase()?.takeIf { it.isNotBlank() }
    Text(text = if (kind == null) size else "$kind · $size", style = style, color = AppTheme.colors.text.secondary, maxLines = 1)
}
