package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.dialog.ConfirmActionDialog

/** A question whose confirm button's [confirmText] also titles it, as the edit organization screen asks before logout. */
@Composable
fun ConfirmationDialog(
    text: String,
    confirmText: String,
    confirmColor: Color,
    dismissColor: Color,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) = ConfirmActionDialog(
    title = confirmText,
    text = text,
    confirmText = confirmText,
    confirmColor = confirmColor,
    dismissColor = dismissColor,
    onConfirm = onConfirm,
    onDismiss = onDismiss,
)

/** A row of an [icon] and a [text] (the edit organization screen's title and logout items). */
@Composable
fun IconText(
    modifier: Modifier = Modifier,
    text: String,
    icon: Painter,
    iconTint: Color,
    textColor: Color = AppTheme.colorScheme.text.primary,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
) {
    Row(modifier, horizontalArrangement = horizontalArrangement, verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = iconTint)
        Spacer(Modifier.size(Dimens.iconTextSpacing))
        Text(text, color = textColor, style = AppTheme.typography.bodyRegular)
    }
}
