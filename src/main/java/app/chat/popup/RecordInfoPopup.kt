package app.chat.popup

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import ws.loops.app.R

/** The record button's hint, shown after a tap on it: hold the button to record. */
@Composable
fun RecordInfoPopup(modifier: Modifier, color: Color) {
    Text(
        stringResource(R.string.record_hold_hint),
        modifier,
        color = if (color.luminance() > 0.5f) Color.Black else Color.White,
        style = AppTheme.typography.caption,
    )
}
