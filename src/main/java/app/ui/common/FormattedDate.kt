package app.ui.common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/** A list's day label: the date in the device's medium form. */
@Composable
fun showFormattedDate(modifier: Modifier, date: DateTime) {
    Text(date.toString(DateTimeFormat.mediumDate()), modifier, color = AppTheme.colors.text.secondary, style = AppTheme.typography.caption)
}
