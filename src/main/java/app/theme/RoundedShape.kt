package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape

/** A pill: the media edit's sliders and trash. */
val RoundedShape = RoundedCornerShape(50)
