package links

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

/** Text with links: a tap hands [onClick] the annotation under it (empty where none is). */
@Suppress("DEPRECATION") // ClickableText: the annotation's value is what the callers take
@Composable
fun LinkText(text: AnnotatedString, style: TextStyle, onClick: (String) -> Unit) =
    ClickableText(text, style = style) { offset -> onClick(text.getStringAnnotations(offset, offset).firstOrNull()?.item.orEmpty()) }
