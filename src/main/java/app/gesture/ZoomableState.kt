/*
 * Keeps zoom, pan and rotation for a zoomable composable in Compose state and Animatables, so
 * readers track changes. Scale changes go through setScale, which clamps to minScale..maxScale and
 * calls updateBounds to re-derive pan limits from containerSize and contentPadding. Offsets are
 * then snapped, decayed or animated within those limits. flingTo and animateScaleTo run parallel
 * child coroutines and return once all of them finish.
 */
package app.gesture

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.center
import androidx.compose.ui.unit.toOffset
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the current zoom and pan state for Zoomable.
 */
class ZoomableState(
  initialScale: Float,
  initialOffsetX: Float,
  initialOffsetY: Float
) {

  /**
   * Lower clamp for setScale; changing it does not re-clamp the current scale.
   */
  var minScale: Float = 1.0f

  /**
   * The maximum scale to apply to content.
   */
  var maxScale: Float = 4.0f

  /**
   * Cleared by flingTo after both decays finish.
   */
  var zoomJob: kf.s0_2? = null

  /**
   * Multiplied by the scale in updateBounds to get the scaled content size.
   */
  val containerSize: MutableState<Size> = mutableStateOf(Size.Zero)

  /**
   * Size of the layout that holds the content.
   */
  var contentPadding: IntSize = IntSize.Zero

  var doubleTapScale: Float = 2.0f

  /**
   * Drag lock state
   */
  val gestureLock: MutableState<GestureLock?> = mutableStateOf(null)

  val flingDecay = k1.d_2()

  /**
   * Whether the composable is zoomed in or not.
   */
  val isZoomed: Boolean
    get() = scaleValue > max(minScale, (if (gestureLock.value != null) 1f else 0f)) &&
      scaleValue <= maxScale

  val scale: MutableState<Float> = mutableStateOf(initialScale)
  val offsetX = Animatable(initialOffsetX)
  val offsetY = Animatable(initialOffsetY)


  /**
   * Written only by updateBounds.
   */
  val panOffset = mutableStateOf(IntOffset.Zero)
  val rotation: MutableState<Float> = mutableStateOf(0.0f)

  val rotationValue get() = rotation.value
  val scaleValue get() = scale.value
  val offsetXValue get() = offsetX.value
  val offsetYValue get() = offsetY.value
  val containerSizeValue get() = containerSize.value

  val isZooming = mutableStateOf(false)


  /**
   * The scaled content overhangs contentPadding by diff on each axis, and the offset may move half
   * of that either way; container width 1000, padding width 1000 and scale 2 give diff 1000, so
   * offsetX is limited to -500..500.
   */
  fun updateBounds() {
    val scaledWidth = scaleValue * containerSizeValue.width

    val diffWidth = scaledWidth - contentPadding.width

    val scaleHeight = scaleValue * containerSizeValue.height
    val diffHeight = scaleHeight - contentPadding.height

    // panOffset keeps the signed half-difference, negative when the scaled content is smaller,
    // while the Animatable bounds below use the non-negative value.
    panOffset.value = IntOffset((diffWidth / 2f).roundToInt(), (diffHeight / 2f).roundToInt())

    // scaled content can be smaller than the layout
    val halfWidth = max(diffWidth, 0f) / 2f
    val halfHeight = max(diffHeight, 0f) / 2f

    offsetX.updateBounds(-halfWidth, halfWidth)
    offsetY.updateBounds(-halfHeight, halfHeight)
  }

  /**
   * Maps a position in the layout to an unscaled offset relative to the content.
   */
  fun clampOffset(offset: Offset): Offset {
    // Padding 1000x800 (center 500,400), zero offsets, scale 2 and offset (700,400) give (-100,0).
    return (contentPadding.center.toOffset() + Offset(offsetXValue, offsetYValue) - offset) / scaleValue
  }

  fun setScale(scale: Float) {
    // updateBounds must follow every scale change because the pan limits depend on scale.
    this.scale.value = scale.coerceIn(minScale, maxScale)
    updateBounds()
  }

  /**
   * Applies a zoom around [position] together with a [pan].
   */
  suspend fun fling(position: Offset, pan: Offset, zoom: Float) {
    // Finds the content point under the pre-pan position, rescales, then shifts so that point
    // lands at position; with zoom 1 this reduces to the old offset plus pan.
    val contentPosition = clampOffset(position - pan)
    setScale(scaleValue * zoom)
    val newOffset = contentPosition * scaleValue - contentPadding.center.toOffset() + position

    // snapTo clamps to the bounds setScale just set, so near the edges the point may not stay
    // exactly under position.
    offsetX.snapTo(newOffset.x)
    offsetY.snapTo(newOffset.y)
  }

  /**
   * Pans by a given delta.
   *
   * @param delta the x,y delta to apply.
   */
  suspend fun panBy(delta: Offset) {
    // No rescale happens, so snapTo clamps each axis to the bounds from the last updateBounds.
    val newX = offsetXValue + delta.x
    val newY = offsetYValue + delta.y
    offsetX.snapTo(newX)
    offsetY.snapTo(newY)
  }

  suspend fun flingTo(velocity: Offset) {
    // coroutineScope waits for both decays, so isZooming and zoomJob are reset only after both
    // axes stop, and not at all if this is cancelled.
    coroutineScope {
      launch { offsetX.animateDecay(velocity.x, exponentialDecay()) }
      launch { offsetY.animateDecay(velocity.y, exponentialDecay()) }
    }
    isZooming.value = false

    this.zoomJob = null
  }

  /**
   * Animates to a target [scale] and [targetOffset].
   */
  suspend fun animateScaleTo(
    scale: Float,
    targetOffset: Offset = Offset(offsetXValue, offsetYValue) / scaleValue * scale
  ) {
    // The default target keeps the same content point centred: offsetX 100 at scale 2 animated to
    // scale 4 targets 200.
    val animationSpec = spring<Float>()
    coroutineScope {
      launch {
        // Each frame goes through setScale, so bounds are recomputed while the offsets animate in
        // parallel.
        animate(scaleValue, scale, animationSpec = animationSpec) { value, _ ->
          setScale(value)
        }
      }
      launch { offsetX.animateTo(targetOffset.x, animationSpec) }
      launch { offsetY.animateTo(targetOffset.y, animationSpec) }
    }
  }

  override fun toString(): String =
    "ZoomableState(translateX=%.1f,translateY=%.1f,scale=%.2f)".format(offsetXValue, offsetYValue, scaleValue)

  /**
   * Only scale and offsets are saved; restore leaves limits, sizes, rotation and lock at defaults
   * until they are set again.
   */
  companion object {
    /**
     * The default Saver implementation for [ZoomableState].
     */
    val saver: Saver<ZoomableState, *> = Saver<ZoomableState, List<Float>>(
      save = {
        listOf(
          it.scaleValue,
          it.offsetXValue,
          it.offsetYValue
        )
      },
      restore = {
        ZoomableState(it[0], it[1], it[2])
      }
    )

  }

}
