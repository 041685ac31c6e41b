package app.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.core.text.HtmlCompat

/** Shows [text] read as HTML: its tags give the line breaks and are not shown. */
@Composable
fun HtmlText(text: String, style: TextStyle) {
    Text(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT).toString(), style = style)
}
