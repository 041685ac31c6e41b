/*
 * Shows a date centred in a full-width, vertically padded box, in the theme's secondary text
 * colour and caption style; the caller's modifier applies only to the text.
 */
package app.chat.input

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.theme.Dimens

/**
 * Top-level value built once and shared by every DateText call.
 */
val defaultModifier: Modifier =
  Modifier.padding(vertical = Dimens.verticalPadding).fillMaxWidth(1f)

@Composable
fun DateText(textModifier: Modifier, date: String) {
  Box(defaultModifier, Alignment.Center) {
    Text(
      text = date,
      modifier = textModifier,
      color = AppTheme.colors.text.secondary,
      style = AppTheme.typography.caption,
    )
  }
}
