package app.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.model2.ActionState
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.loopInfo.ActionStatePicker

/** A setting's row: its [icon], [label] and current [value] (a spinner while [isLoading]), then [trailing]; a click opens its choices. */
@Composable
fun SettingsRow(
    modifier: Modifier,
    label: String,
    value: String,
    icon: Painter,
    isLoading: Boolean,
    onClick: () -> Unit,
    trailing: @Composable () -> Unit,
) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).then(modifier), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = AppTheme.colors.icon)
        Column(Modifier.weight(1f).padding(horizontal = Dimens.spacingMedium)) {
            Text(label, color = AppTheme.colors.text.primary)
            if (isLoading) CircularProgressIndicator() else Text(value, color = AppTheme.colors.text.secondary, style = AppTheme.typography.label)
        }
        trailing()
    }
}

/** The retention choices ([ActionStatePicker]), [selected] marked. */
@Composable
fun PermissionPickerDialog(selected: ActionState, onDismiss: () -> Unit, onSelect: (ActionState) -> Unit) =
    ActionStatePicker(selected, onDismiss, onSelect)
