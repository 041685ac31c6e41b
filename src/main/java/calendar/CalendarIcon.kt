package calendar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.ui.graphics.vector.ImageVector

/** A date field's icon. */
val CalendarIcon: ImageVector get() = Icons.Filled.DateRange
