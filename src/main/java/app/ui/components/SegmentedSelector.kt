package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * A row of [itemCount] bordered, clickable segments (the first and last with their outer corners rounded, each overlapping
 * the one before by its border); the one at [selectedIndex] is filled and its border drawn in full. A tap on a segment
 * goes to [onTabSelected] with its index; [content] draws each segment's label.
 */
@Composable
fun SegmentedSelector(
    modifier: Modifier = Modifier,
    itemCount: Int,
    selectedIndex: Int,
    itemWidth: Dp = 32.dp,
    itemHeight: Dp = 60.dp,
    borderColor: Color = AppTheme.colors.outline.strong,
    selectedColor: Color = AppTheme.colors.brand.light,
    onTabSelected: (Int) -> Unit,
    content: @Composable (Int) -> Unit,
) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        for (index in 0 until itemCount) {
            val shape = when (index) {
                0 -> RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)
                itemCount - 1 -> RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)
                else -> RectangleShape
            }
            val selected = index == selectedIndex
            Box(
                Modifier.widthIn(min = itemWidth).heightIn(min = itemHeight).offset(x = (-index).dp)
                    .border(1.dp, if (selected) borderColor else borderColor.copy(alpha = 0.75f), shape)
                    .background(if (selected) selectedColor else Color.Transparent, shape)
                    .clickable { onTabSelected(index) },
                contentAlignment = Alignment.Center,
            ) { content(index) }
        }
    }
}
