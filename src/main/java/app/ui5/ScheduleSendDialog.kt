package app.ui5

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.auth.DateUtils
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.format.DateTimeFormat
import ws.loops.app.R

/**
 * The send button's scheduled-send pop-up (a long press on send opens it): two preset times, tomorrow at 9:00 and next
 * Monday at 9:00 ([onOptionClick] with the time), and a custom time ([onCustomTimeClick], the scheduled-time picker).
 */
object ScheduleSendDialog {
    @Composable
    fun show(onDismiss: () -> Unit, onOptionClick: (DateTime) -> Unit, onCustomTimeClick: () -> Unit) {
        val presets = remember {
            val tomorrow = DateUtils.now().plusDays(1).withTime(9, 0, 0, 0)
            val monday = DateUtils.now().plusWeeks(1).withDayOfWeek(DateTimeConstants.MONDAY).withTime(9, 0, 0, 0)
            listOf(tomorrow, monday)
        }
        val format = remember { DateTimeFormat.forPattern("EEE d MMM, HH:mm") }
        DropdownMenu(expanded = true, onDismissRequest = onDismiss) {
            for (time in presets) {
                DropdownMenuItem(text = { Text(format.print(time)) }, onClick = { onDismiss(); onOptionClick(time) })
            }
            DropdownMenuItem(text = { Text(stringResource(R.string.schedule_custom_time)) }, onClick = { onDismiss(); onCustomTimeClick() })
        }
    }
}
