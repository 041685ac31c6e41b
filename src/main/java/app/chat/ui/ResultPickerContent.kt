package app.chat.ui

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import navigation.ResultNavigator
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import theme.Dimens

/**
 * The scheduled-time picker's fields: the day ([selectedDate], UTC millis as the date picker keeps them) and the time
 * ([selectedTime], hour and minute); confirm hands that moment in the device's zone back ([resultNavigator]).
 */
@Composable
fun ResultPickerContent(
    selectedDate: MutableLongState,
    selectedTime: MutableState<Pair<Int, Int>>,
    context: Context,
    resultNavigator: ResultNavigator,
) {
    DatePicker(selectedDate.longValue) { selectedDate.longValue = it }
    Spacer(Modifier.height(Dimens.spacing))
    TimePicker(selectedTime.value) { selectedTime.value = it }
    Spacer(Modifier.height(Dimens.spacing))
    TextButton(onClick = {
        val (hour, minute) = selectedTime.value
        val day = LocalDate(selectedDate.longValue, DateTimeZone.UTC)
        resultNavigator.navigateBack(day.toDateTime(LocalTime(hour, minute)))
    }) { with(TextButtonLabel) { renderItem() } }
}

/** The picker's screen under the name its destination calls. */
object DateTimePickers {
    @Composable
    fun ResultPickerScreen(viewModel: ResultNavigator) = app.chat.ui.ResultPickerScreen(viewModel)
}
