package app.about

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import theme.AppTheme

// Label shown inside a TextButton
internal val ButtonTextContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = 2131887071),
        color = AppTheme.colors.primary
    )
}
