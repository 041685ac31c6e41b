package components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import ws.loops.app.R

/** The admin detail's invite button's word. */
@Composable
fun FabLabel(color: Color) = Text(stringResource(R.string.admin_invite), color = color)
