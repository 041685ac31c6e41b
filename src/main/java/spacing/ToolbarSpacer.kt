package spacing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Dimens

/** The gap between two toolbar buttons. */
@Composable
fun ToolbarSpacer() = Spacer(Modifier.width(Dimens.small))
