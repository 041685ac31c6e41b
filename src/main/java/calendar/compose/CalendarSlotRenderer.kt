package calendar.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.kizitonwose.calendar.core.CalendarMonth

/**
 * Both defaults ignore the month argument and add no wrapping of their own around the given
 * content.
 */
internal object CalendarSlotRenderer {
    // Default month container: only draws the given container.
    val monthContainer: @Composable LazyItemScope.(CalendarMonth, @Composable () -> Unit) -> Unit =
        { _, container -> container() }

    // Default month body: only draws the given content.
    val monthBody: @Composable ColumnScope.(CalendarMonth, @Composable () -> Unit) -> Unit =
        { _, content -> content() }
}
