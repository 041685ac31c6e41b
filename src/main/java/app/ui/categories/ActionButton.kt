/*
 * Provides a floating action button at the fixed ActionButtonSize of 56 dp. The caller sets its
 * shape, container colour, resting and pressed elevations, and icon padding. When it is not
 * visible, nothing is emitted.
 */
package app.ui.categories

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A round action button's size. */
val ActionButtonSize = 56.dp

/** A floating button with [icon] that runs [onClick]; while not [visible] it is not shown. */
@Composable
fun ActionRowCard(
    modifier: Modifier,
    iconPadding: Dp,
    elevation: Dp,
    pressedElevation: Dp,
    shape: Shape,
    icon: ImageVector,
    containerColor: Color,
    showBorder: Boolean,
    visible: Boolean,
    onClick: () -> Unit,
) {
    // The early return drops the button from composition at once. It has no exit animation and
    // keeps no space.
    if (!visible) return
    // The two Dp values become the button's default and pressed elevations.
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier.size(ActionButtonSize),
        shape = shape,
        containerColor = containerColor,
        elevation = FloatingActionButtonDefaults.elevation(elevation, pressedElevation),
    ) {
        // iconPadding adds space around the icon inside the button. The icon has no content
        // description.
        Icon(icon, null, Modifier.padding(iconPadding))
    }
}
