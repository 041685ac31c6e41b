/*
 * Builds the content lambda for an AnimatedVisibility block that draws a 24dp check box icon. It
 * chooses one of three vectors: the hidden icon when not visible, a filled check box when checked,
 * and an empty outlined box otherwise. The two box vectors are assembled from path commands on
 * first use and stored in shared nullable properties, so later calls and other compositions reuse
 * the same ImageVector. The tint depends only on checked, even when the hidden icon is shown.
 */
package app.ui.categories

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import app.icons.IconCache
import app.ui.util.StringResources
import app.util3.AppUtils

// Content of the check box's AnimatedVisibility; the icons are built once and cached.
fun AnimatedCheckBox(
    checked: Boolean,
    visible: Boolean,
    tint: Modifier,
    checkedColor: Color,
    uncheckedColor: Color
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val icon = remember(checked, visible) {
        // Visibility is tested first, so when visible is false the hidden icon is used whatever
        // checked is.
        if (!visible) {
            StringResources.hiddenIcon()
        } else if (checked) {
            // The elvis returns the stored vector when it is present; only the first checked
            // render runs the builder below, then stores the result so later calls skip it.
            AppUtils.defaultSettings ?: run {
                val builder = ImageVector.Builder(
                    name = "Filled.CheckBox",
                    defaultWidth = 24.0.dp,
                    defaultHeight = 24.0.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f,
                    autoMirror = false
                )
                // The path is filled black, but the Icon call below applies tintColor, so this
                // fill color does not appear on screen.
                val fill = SolidColor(Color.Black)
                val path = PathBuilder()
                // Outer rounded square: from (19,3) left to (5,3), corners of radius 2, down to
                // y=21, right to x=19, then back up to the top-right corner.
                path.moveTo(19.0f, 3.0f)
                path.lineTo(5.0f, 3.0f)
                path.curveToRelative(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.verticalLineToRelative(14.0f)
                path.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                path.horizontalLineToRelative(14.0f)
                path.curveToRelative(1.11f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.lineTo(21.0f, 5.0f)
                path.curveToRelative(0.0f, -1.1f, -0.89f, -2.0f, -2.0f, -2.0f)
                path.close()
                // Second closed subpath for the check mark: (10,17) to (5,12) to (6.41,10.59) to
                // (10,14.17) to (17.59,6.58) to (19,8) and back to (10,17).
                path.moveTo(10.0f, 17.0f)
                path.lineToRelative(-5.0f, -5.0f)
                path.lineToRelative(1.41f, -1.41f)
                path.lineTo(10.0f, 14.17f)
                path.lineToRelative(7.59f, -7.59f)
                path.lineTo(19.0f, 8.0f)
                path.lineToRelative(-9.0f, 9.0f)
                path.close()
                builder.addPath(path.nodes, PathFillType.NonZero, fill = fill)
                val built = builder.build()
                AppUtils.defaultSettings = built
                built
            }
        } else {
            // Same lazy caching for the unchecked outline, kept in a separate property from the
            // checked vector.
            IconCache.fallbackSettings ?: run {
                val builder = ImageVector.Builder(
                    name = "Outlined.CheckBoxOutlineBlank",
                    defaultWidth = 24.0.dp,
                    defaultHeight = 24.0.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f,
                    autoMirror = false
                )
                val fill = SolidColor(Color.Black)
                val path = PathBuilder()
                // The inner square (5..19) is traced clockwise on screen and the outer rounded
                // square counter-clockwise, so NonZero filling leaves the inside hollow and draws
                // a border 2 units wide.
                path.moveTo(19.0f, 5.0f)
                path.verticalLineToRelative(14.0f)
                path.horizontalLineTo(5.0f)
                path.verticalLineTo(5.0f)
                path.horizontalLineToRelative(14.0f)
                path.moveToRelative(0.0f, -2.0f)
                path.horizontalLineTo(5.0f)
                path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.verticalLineToRelative(14.0f)
                path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.horizontalLineToRelative(14.0f)
                path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.verticalLineTo(5.0f)
                path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.close()
                builder.addPath(path.nodes, PathFillType.NonZero, fill = fill)
                val built = builder.build()
                IconCache.fallbackSettings = built
                built
            }
        }
    }
    val tintColor = remember(checked, visible, checkedColor, uncheckedColor) { if (checked) checkedColor else uncheckedColor }
    Icon(
        imageVector = icon,
        contentDescription = null,
        modifier = tint,
        tint = tintColor
    )
}
