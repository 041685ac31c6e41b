/*
 * Draws one of four white or untinted icons picked by index. It is used by ButtonLabelContent
 * inside an IconButton. Index 0 takes its vector from ContactSearchComposables, and index 2 loads
 * an info drawable with a spoken description. Index 1 builds a 24-unit vector path by hand and
 * stores it in IntProvider.cameraswitch, so later compositions reuse it. Any other index shows the
 * settings drawable through Image in its own colours.
 */
package app.ui.screens3

import androidx.compose.foundation.Image
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.icons.IntProvider
import app.ui.contacts.ContactSearchComposables
import ws.loops.app.R

internal class IconSlotContent(
    private val content: Modifier,
    private val index: Int
) {
    @Composable
    operator fun invoke() {
        // All branches call drawIcon, so the index is only examined there. Negative or large
        // indices fall through to the settings image.
        when (index) {
            0 -> drawIcon()
            1 -> drawIcon()
            2 -> drawIcon()
            else -> drawIcon()
        }
    }

    @Composable
    private fun drawIcon() {
        when (index) {
            0 -> {
                // The null content description leaves this icon out of accessibility services, so
                // the enclosing button needs its own label.
                Icon(ContactSearchComposables.buttonIcon(), null, content, Color.White)
            }
            1 -> {
                // The cache is a shared mutable field read on every composition. Only the first
                // call that sees null pays for building the paths, and every later call reuses the
                // stored vector.
                var icon = IntProvider.cameraswitch
                // The vector is built once and cached for later calls.
                if (icon == null) {
                    // The viewport is 24 by 24 and the default size is 24 dp, so one path unit
                    // equals one dp at default size. For example, the point (16, 7) lands 16 dp
                    // across and 7 dp down.
                    val builder = ImageVector.Builder(
                        name = "Rounded.Cameraswitch",
                        defaultWidth = 24.0f.dp,
                        defaultHeight = 24.0f.dp,
                        viewportWidth = 24.0f,
                        viewportHeight = 24.0f,
                        autoMirror = false
                    )
                    // The black fill only matters where the vector is drawn untinted. The Icon
                    // call below applies a white tint that replaces it.
                    val fillColor = Color.Black
                    // This first path holds two closed subpaths. It is added with NonZero fill, so
                    // whether the inner shape shows as a hole depends on its winding direction.
                    val path1 = PathBuilder()
                    path1.moveTo(16.0f, 7.0f)
                    path1.horizontalLineToRelative(-1.0f)
                    path1.lineToRelative(-1.0f, -1.0f)
                    path1.horizontalLineToRelative(-4.0f)
                    path1.lineTo(9.0f, 7.0f)
                    path1.horizontalLineTo(8.0f)
                    path1.curveTo(6.9f, 7.0f, 6.0f, 7.9f, 6.0f, 9.0f)
                    path1.verticalLineToRelative(6.0f)
                    path1.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path1.horizontalLineToRelative(8.0f)
                    path1.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path1.verticalLineTo(9.0f)
                    path1.curveTo(18.0f, 7.9f, 17.1f, 7.0f, 16.0f, 7.0f)
                    path1.close()
                    path1.moveTo(12.0f, 14.0f)
                    path1.curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                    path1.curveToRelative(0.0f, -1.1f, 0.9f, -2.0f, 2.0f, -2.0f)
                    path1.reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f)
                    path1.curveTo(14.0f, 13.1f, 13.1f, 14.0f, 12.0f, 14.0f)
                    path1.close()
                    builder.addPath(pathData = path1.nodes, pathFillType = PathFillType.NonZero, fill = SolidColor(fillColor))
                    // Each PathBuilder is separate, and its nodes are handed to addPath in order.
                    // Later paths are painted over earlier ones in the same colour.
                    val path2 = PathBuilder()
                    path2.moveTo(9.45f, 0.28f)
                    path2.curveTo(9.05f, 0.36f, 8.9f, 0.84f, 9.19f, 1.12f)
                    path2.lineToRelative(3.01f, 3.01f)
                    path2.curveToRelative(0.32f, 0.31f, 0.85f, 0.09f, 0.85f, -0.35f)
                    path2.verticalLineTo(2.04f)
                    path2.curveToRelative(4.45f, 0.44f, 8.06f, 3.82f, 8.84f, 8.17f)
                    path2.curveToRelative(0.08f, 0.46f, 0.5f, 0.78f, 0.97f, 0.78f)
                    path2.curveToRelative(0.62f, 0.0f, 1.09f, -0.57f, 0.98f, -1.18f)
                    path2.curveTo(22.61f, 2.89f, 15.79f, -1.12f, 9.45f, 0.28f)
                    path2.close()
                    builder.addPath(pathData = path2.nodes, pathFillType = PathFillType.NonZero, fill = SolidColor(fillColor))
                    val path3 = PathBuilder()
                    path3.moveTo(11.8f, 19.87f)
                    path3.curveToRelative(-0.32f, -0.32f, -0.85f, -0.09f, -0.85f, 0.35f)
                    path3.verticalLineToRelative(1.74f)
                    path3.curveToRelative(-4.45f, -0.44f, -8.06f, -3.82f, -8.84f, -8.17f)
                    path3.curveToRelative(-0.08f, -0.46f, -0.5f, -0.78f, -0.97f, -0.78f)
                    path3.curveToRelative(-0.62f, 0.0f, -1.09f, 0.57f, -0.98f, 1.18f)
                    path3.curveToRelative(1.24f, 6.92f, 8.06f, 10.93f, 14.4f, 9.53f)
                    path3.curveToRelative(0.39f, -0.09f, 0.55f, -0.56f, 0.26f, -0.85f)
                    path3.lineTo(11.8f, 19.87f)
                    path3.close()
                    builder.addPath(pathData = path3.nodes, pathFillType = PathFillType.NonZero, fill = SolidColor(fillColor))
                    // The vector is built only after all three paths are added, then stored before
                    // drawing so the next composition skips this block.
                    icon = builder.build()
                    IntProvider.cameraswitch = icon
                }
                Icon(icon, null, content, Color.White)
            }
            2 -> {
                // This is the only icon here with a content description, so screen readers
                // announce it.
                Icon(
                    ImageVector.vectorResource(R.drawable.ic_baseline_info_24),
                    stringResource(R.string.invitee_details_icon_content_description),
                    content,
                    Color.White
                )
            }
            else -> {
                // Image applies no tint, unlike Icon, so the settings drawable keeps its own
                // colours. The null description hides it from accessibility.
                Image(
                    ImageVector.vectorResource(R.drawable.ic_settings),
                    null,
                    content
                )
            }
        }
    }
}
