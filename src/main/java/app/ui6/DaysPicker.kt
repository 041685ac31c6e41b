/*
 * Draws one tappable circle per weekday, spread evenly across a row, and reports taps through the
 * caller's callback without keeping any selection state of its own.
 */
package app.ui6

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.collections.ItemList
import app.theme.AppTheme
import java.time.LocalDate
import weekday.Weekday

/**
 * The week's days in a row, those in [pickedDays] marked; a tap on a day hands it to [onDayClick]. With
 * [shouldDisablePastDays] the days of this week before today can't be tapped.
 */
@Composable
fun showDaysPicker(pickedDays: ItemList, shouldDisablePastDays: Boolean, onDayClick: (Any) -> Unit) {
    // Today's weekday is read once per composition and is the cut-off for disabling past days.
    val today = Weekday.fromDayOfWeek(LocalDate.now().dayOfWeek)
    Row(Modifier.fillMaxWidth()) {
        // Days are laid out in Weekday's declaration order, and the past-day check compares by
        // that order: if today is the third entry, the first two are the ones disabled.
        for (day in Weekday.entries) {
            val picked = day in pickedDays.items
            // The circle is clipped before its background is drawn, so the fill is round; a
            // disabled day keeps its picked colour but ignores taps.
            Box(
                Modifier.weight(1f).padding(2.dp).clip(CircleShape)
                    .background(if (picked) AppTheme.colors.accent else AppTheme.colors.surface.secondary)
                    .selectable(picked, enabled = !shouldDisablePastDays || day >= today) { onDayClick(day) }
                    .padding(vertical = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Picked days use the inverted text colour to stay readable on the accent fill.
                Text(day.shortFormat, color = if (picked) AppTheme.colors.text.inverted else AppTheme.colors.text.primary)
            }
        }
    }
}
