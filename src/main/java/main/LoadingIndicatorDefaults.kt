package main

import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import app.ui5.LoadingIndicatorSize

/** The stroke of a [app.ui5.LoadingIndicator]'s arc. */
class LoadingIndicatorStyle(val strokeWidth: Dp, val strokeCap: StrokeCap)

/** The size and stroke that LoopsActivity's loading overlay gives its [app.ui5.LoadingIndicator]. */
object LoadingIndicatorDefaults {
    val Size: Dp = LoadingIndicatorSize
    val Style = LoadingIndicatorStyle(ProgressIndicatorDefaults.StrokeWidth, StrokeCap.Round)
}
