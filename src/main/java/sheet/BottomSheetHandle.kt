package sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** How a bottom sheet's drag handle is drawn: a bar of [width] by [height] in [color], [padding] above and below. */
class BottomSheetHandleStyle(val width: Dp, val height: Dp, val color: Color, val padding: Dp)

/** The bar at the top of a bottom sheet that shows it can be dragged. */
@Composable
fun BottomSheetHandle(style: BottomSheetHandleStyle) =
    Box(Modifier.padding(vertical = style.padding).size(style.width, style.height).background(style.color, RoundedCornerShape(style.height / 2)))
