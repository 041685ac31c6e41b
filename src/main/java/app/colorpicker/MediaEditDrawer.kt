/*
 * Acts as a Compose draw callback that advances a freehand stroke state machine and renders the
 * strokes over a centered overlay image. In drawing mode, drawState decides each frame whether the
 * current path is started, extended with a quadratic segment, or finished and moved into strokes.
 * startOffset and drawState are read as input and written back here. Strokes are rendered only
 * while an overlay bitmap exists, inside an offscreen layer clipped to the image's vertical
 * extent.
 */
package app.colorpicker

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas

/**
 * Keeps no state of its own; every value it reads or advances lives in the injected states and
 * lists.
 */
internal class MediaEditDrawer(
    private val strokes: SnapshotStateList<Pair<Path, PickerOptions>>,
    private val undoStrokes: SnapshotStateList<Pair<Path, PickerOptions>>,
    private val editModeState: State<InitialEditMode>,
    private val drawState: MutableState<DrawState>,
    private val touchState: State<OwnerHolder>,
    private val currentPath: MutableState<Path>,
    private val startOffset: MutableState<Offset>,
    private val lastOffset: MutableState<Offset>,
    private val currentStroke: MutableState<PickerOptions>,
    private val overlayBitmap: MutableState<ImageBitmap?>
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // Paths are built only in drawing mode; existing strokes are still rendered below in
            // every mode.
            if (editModeState.value == InitialEditMode.DRAWING) {
                val stateObj = drawState.value

                when (stateObj) {
                    DrawState.Idle -> {
                        // No action needed when idle
                    }

                    DrawState.Started -> {
                        // Start a new path
                        if (touchState.value != OwnerHolder.Touch) {
                            currentPath.value.moveTo(
                                // Move to the start point
                                startOffset.value.x,
                                startOffset.value.y
                            )
                        }
                        // Remembering the start point gives the first InProgress frame its control
                        // point.
                        lastOffset.value = startOffset.value
                    }

                    DrawState.InProgress -> {
                        // Add a point to the path
                        if (touchState.value != OwnerHolder.Touch) {
                            // Smooths the line: the previous point is the control point and the
                            // midpoint to the new point is the end, e.g. last (10,10) and new
                            // (20,30) end the segment at (15,20).
                            currentPath.value.quadraticBezierTo(
                                // Control point
                                lastOffset.value.x,
                                lastOffset.value.y,
                                // Quad to the midpoint
                                (lastOffset.value.x + startOffset.value.x) / 2,
                                (lastOffset.value.y + startOffset.value.y) / 2
                            )
                        }
                        // The next segment uses this point as its control point.
                        lastOffset.value = startOffset.value
                    }

                    DrawState.Finished -> {
                        // Finish the path and add it to the list of strokes
                        if (touchState.value != OwnerHolder.Touch) currentPath.value.lineTo(
                            // Line to the end point to complete the stroke
                            startOffset.value.x,
                            startOffset.value.y
                        )

                        // The finished path is stored with the options it was drawn with.
                        strokes.add(currentPath.value to currentStroke.value)
                        // A fresh Path keeps later frames from extending the stored stroke.
                        currentPath.value = Path()
                        // A new options object carries over scale, duration, height and enabled;
                        // width is not passed, so it takes whatever the constructor gives it.
                        currentStroke.value = PickerOptions(
                            scale = currentStroke.value.scale,
                            duration = currentStroke.value.duration,
                            height = currentStroke.value.height,
                            enabled = currentStroke.value.enabled
                        )

                        // Clear the undo stack
                        undoStrokes.clear()
                        // Reset the starting point
                        startOffset.value = Offset.Unspecified
                        // Reset the last point
                        lastOffset.value = startOffset.value
                        // Return to idle
                        drawState.value = DrawState.Idle
                    }
                }
            }

            // With no overlay bitmap, nothing is drawn, though the state machine above still runs.
            if (overlayBitmap.value != null) {
                /** Calculate the image's position in the center of the available space */
                val x = (size.width - overlayBitmap.value!!.width) / 2
                // Centering offsets: a 1080x1920 canvas and a 1080x1080 bitmap give x = 0 and y =
                // 420; a bitmap larger than the canvas gives negative offsets.
                val y = (size.height - overlayBitmap.value!!.height) / 2
                /** Draw the image centered */
                drawImage(
                    image = overlayBitmap.value!!,
                    topLeft = Offset(x, y)
                )

                // The image's bottom edge: with y = 420 on a 1920 canvas, lowerBound = 1500, which
                // equals 420 + 1080.
                val lowerBound = size.height - y
                // Same value as y, the image's top edge.
                val yPos = (size.height - overlayBitmap.value!!.height) / 2
                // The clip spans the full canvas width, not only the image's width.
                val rightBound = size.width

                /** Draw the strokes region. The canvas is clipped to the image's vertical bounds */
                clipRect(0f, yPos, rightBound, lowerBound) {
                    // saveLayer opens an offscreen layer, so BlendMode.Clear removes only stroke
                    // pixels in that layer and not the image; restoreToCount composites it back.
                    drawIntoCanvas { canvas ->
                        // Save the canvas to restore it later
                        val checkPoint = canvas.nativeCanvas.saveLayer(null, null)

                        // Strokes replay in insertion order, so an erasing stroke clears earlier
                        // strokes but not later ones.
                        repeat(strokes.size) { index ->
                            val path = strokes[index].first
                            val pickerOptions = strokes[index].second
                            // enabled marks an erasing stroke; scale sets the line width, width
                            // the cap and height the join.
                            if (pickerOptions.enabled) {
                                drawPath(
                                    path = path,
                                    color = Color.h,
                                    style = Stroke(
                                        width = pickerOptions.scale,
                                        cap = pickerOptions.width,
                                        join = pickerOptions.height
                                    ),
                                    blendMode = BlendMode.Clear
                                )
                            } else {
                                // Non-erasing strokes take their color from duration.
                                drawPath(
                                    path = path,
                                    color = pickerOptions.duration,
                                    style = Stroke(
                                        width = pickerOptions.scale,
                                        cap = pickerOptions.width,
                                        join = pickerOptions.height
                                    )
                                )
                            }
                        }

                        // Check if there is a path currently being drawn
                        if (drawState.value != DrawState.Idle) {
                            // Check if the current stroke erases
                            if (currentStroke.value.enabled) {
                                // Draw the current path in Clear mode when erasing
                                drawPath(
                                    path = currentPath.value,
                                    color = Color.h,
                                    style = Stroke(
                                        width = currentStroke.value.scale,
                                        cap = currentStroke.value.width,
                                        join = currentStroke.value.height
                                    ),
                                    blendMode = BlendMode.Clear
                                )
                            } else { // The current stroke does not erase, so its color is used
                                drawPath(
                                    path = currentPath.value,
                                    color = currentStroke.value.duration,
                                    style = Stroke(
                                        width = currentStroke.value.scale,
                                        cap = currentStroke.value.width,
                                        join = currentStroke.value.height
                                    )
                                )
                            }
                        }

                        // Restore the canvas to prepare it for the next draw operation
                        canvas.nativeCanvas.restoreToCount(checkPoint)
                    }
                }
            }
        }
    }
}
