package app.ui5

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.components.ActionButton
import app.icons.CancelIcon
import app.theme.AppColors
import main.LoadingIndicatorDefaults
import main.LoadingIndicatorStyle

val LoadingIndicatorSize = 100.dp

/**
 * Fullscreen centered circular progress for indeterminate loading states.
 */
@Composable
fun showLoadingIndicator() {
  Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
    LoadingIndicator()
  }
}

/**
 * [ActionButton] with a remembered click handler.
 */
@Composable
fun showActionButton() {
  // The remembered empty lambda stays the same instance across recompositions.
  ActionButton(
    onClick = remember { {} },
    content = { Icon(imageVector = CancelIcon, contentDescription = null) },
  )
}

/**
 * Animated circular progress indicator with configurable progress and animation.
 *
 * @param modifier Modifier to be applied to the indicator container.
 * @param style Stroke width and cap that [strokeWidth] and [strokeCap] default to.
 * @param progress Target progress value (0.0 to 1.0); 0 shows an indeterminate indicator.
 * @param color Color of the progress arc.
 * @param trackColor Color of the background track.
 * @param strokeWidth Width of the progress arc stroke; defaults to [style]'s ([ProgressIndicatorDefaults.StrokeWidth]).
 * @param strokeCap Cap of the progress arc stroke.
 * @param onFinished Callback invoked while the animated progress is at 1.0.
 * @param onAnimate Callback invoked when the progress overlay is clicked; when set, a cancel icon is shown.
 */
@Composable
fun LoadingIndicator(
  modifier: Modifier = Modifier,
  style: LoadingIndicatorStyle = LoadingIndicatorDefaults.Style,
  progress: Float = 0f,
  color: Color = AppColors.palette().progress,
  trackColor: Color = Color.Unspecified,
  strokeWidth: Dp = style.strokeWidth,
  strokeCap: StrokeCap = style.strokeCap,
  onFinished: (() -> Unit)? = null,
  onAnimate: (() -> Unit)? = null,
) {
  val animatedProgress by
    animateFloatAsState(
      targetValue = progress,
      animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
      label = "animatedProgressValue",
    )

  // This tests the animated value, not the target, so the indeterminate spinner shows only while
  // the animation sits exactly at 0. A move from 0.5 back to 0 keeps the determinate arc until it
  // lands.
  if (animatedProgress == 0f) {
    CircularProgressIndicator(
      modifier = modifier,
      color = color,
      strokeWidth = strokeWidth,
      backgroundColor = trackColor,
      strokeCap = strokeCap,
    )
    // Returning early skips the overlay, the cancel icon and onFinished.
    return
  }
  // This runs on every recomposition while the value rests at 1.0, so onFinished can be called
  // more than once.
  if (animatedProgress == 1f) {
    onFinished?.invoke()
  }

  // The chain is rebuilt only when modifier or onAnimate changes. With onAnimate null the overlay
  // still takes clicks and does nothing.
  val overlayModifier = remember(modifier, onAnimate) {
    modifier
      .background(color = Color.Black.copy(alpha = 0.4f), shape = CircleShape)
      .clickable { onAnimate?.invoke() }
  }

  Box(modifier = overlayModifier, contentAlignment = Alignment.Center) {
    CircularProgressIndicator(
      progress = animatedProgress,
      color = color,
      strokeWidth = strokeWidth,
      backgroundColor = trackColor,
      strokeCap = strokeCap,
    )

    // The cancel icon appears only when a click handler exists, so it marks the overlay as
    // tappable.
    if (onAnimate != null) {
      Icon(imageVector = CancelIcon, contentDescription = null, tint = Color.White)
    }
  }
}

/**
 * Fullscreen centered [ActionButton].
 *
 * @param enabled Provided to the button's enabled state.
 * @param onClick Invoked when the button is clicked.
 */
@Composable
fun showIconButton(
  enabled: Boolean = false,
  onClick: (() -> Unit)? = null,
) {
  Box(
    modifier = remember { Modifier.fillMaxSize() },
    contentAlignment = Alignment.Center,
  ) {
    // The handler is remembered per onClick, so ActionButton gets a stable lambda. A null onClick
    // makes a tap do nothing.
    val clickHandler: () -> Unit = remember(onClick) { { onClick?.invoke() } }
    ActionButton(
      onClick = clickHandler,
      enabled = { enabled },
      content = { Icon(imageVector = CancelIcon, contentDescription = null) },
    )
  }
}

/**
 * [LoadingIndicator] in its default style, under the name that the screens call it by (`animatedProgressBar()`).
 */
@Composable
fun animatedProgressBar(
  modifier: Modifier = Modifier,
  progress: Float = 0f,
  color: Color = AppColors.palette().progress,
  trackColor: Color = Color.Unspecified,
  strokeWidth: Dp = LoadingIndicatorDefaults.Style.strokeWidth,
  strokeCap: StrokeCap = LoadingIndicatorDefaults.Style.strokeCap,
  onFinished: (() -> Unit)? = null,
  onAnimate: (() -> Unit)? = null,
) = LoadingIndicator(modifier, LoadingIndicatorDefaults.Style, progress, color, trackColor, strokeWidth, strokeCap, onFinished, onAnimate)
