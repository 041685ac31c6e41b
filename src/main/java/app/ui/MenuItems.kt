/*
 * Settings-screen building blocks: a tappable row with a leading icon and title, a row whose whole
 * surface flips a switch, a themed divider, and square spacers. Both rows fill the width, center
 * their children vertically and style the title with loopsTypography().titleMedium.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.theme.loopsColors
import app.theme.loopsTypography

/** A settings row: its icon and title; a tap runs [onClick] while [isPressable]. */
@Composable
fun PrimaryMenuItem(
    modifier: Modifier = Modifier,
    title: String,
    titleColor: Color = loopsColors().text.primary,
    leadingIcon: @Composable () -> Unit,
    isPressable: Boolean = true,
    onClick: () -> Unit,
) {
    // The padding comes after clickable, so the 12dp above and below is part of the touch area.
    // With isPressable false the row ignores taps and shows no press feedback.
    Row(
        modifier.fillMaxWidth().clickable(enabled = isPressable, onClick = onClick).padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leadingIcon()
        Spacer8()
        Text(title, style = loopsTypography().titleMedium, color = titleColor)
    }
}

/**
 * A settings row with a switch: its title and [isCheckedState]; a tap on the row, while [enabled], turns the switch, keeps the
 * change there and hands it to [onCheckedChange].
 */
@Composable
fun SecondaryMenuItem(
    modifier: Modifier = Modifier,
    title: String,
    isCheckedState: MutableState<Boolean>,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The toggle is on the row rather than on the Switch, so a tap anywhere on the row counts. The
    // callback gets the flipped value, writes it to the shared state so the switch redraws, then
    // reports it.
    val toggle = Modifier.toggleable(value = isCheckedState.value, enabled = enabled, role = Role.Switch) { checked ->
        isCheckedState.value = checked
        onCheckedChange(checked)
    }
    Row(modifier.fillMaxWidth().then(toggle).padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f), style = loopsTypography().titleMedium, color = loopsColors().text.primary)
        // A null onCheckedChange leaves the Switch display-only, so its taps reach the row's
        // toggleable and each change is handled once.
        Switch(checked = isCheckedState.value, onCheckedChange = null, enabled = enabled)
    }
}

@Composable
fun Divider() = HorizontalDivider(color = loopsColors().divider)

/**
 * Modifier.size sets both width and height, so each spacer gives the same gap in a Row as in a
 * Column.
 */
@Composable
fun Spacer4() = Spacer(Modifier.size(4.dp))

@Composable
fun Spacer8() = Spacer(Modifier.size(8.dp))

@Composable
fun Spacer16() = Spacer(Modifier.size(16.dp))
