package app.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.icons.MessageKinds
import app.theme.ThemeTokens2

/** Icon content placed inside a LoopsTextField. */
internal val TextFieldContentLambda: @Composable RowScope.() -> Unit = {
    Icon(MessageKinds.icon(), null, tint = ThemeTokens2.colors().icons.tint)
}
