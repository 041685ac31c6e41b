package app.ui5

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Fixed-size spacers, each drawing one shared modifier built once when the class loads: the composable form that the
 * Kotlin screens call (`SpacerSizes.SpacerVerticalPadding()`). SpacerSizes.java is its compiled form (explicit
 * Composer and change bits, renamed library members) and stays out of the build; the static members keep its JVM
 * names and signatures, so its Java callers call these.
 */
object SpacerSizes {
    // Field names do not follow the sizes. Start is dp2, sidePadding dp4, end dp8, vertical dp16, top dp32,
    // bottom dp64 and horizontal dp128.
    @JvmField val startPadding: Modifier = Modifier.size(2.dp)
    @JvmField val endPadding: Modifier = Modifier.size(8.dp)
    @JvmField val topPadding: Modifier = Modifier.size(32.dp)
    @JvmField val bottomPadding: Modifier = Modifier.size(64.dp)
    @JvmField val horizontalPadding: Modifier = Modifier.size(128.dp)
    @JvmField val verticalPadding: Modifier = Modifier.size(16.dp)
    @JvmField val sidePadding: Modifier = Modifier.size(4.dp)

    @JvmStatic @Composable fun SpacerTopPadding() = Spacer(topPadding)

    @JvmStatic @Composable fun SpacerVerticalPadding() = Spacer(verticalPadding)

    @JvmStatic @Composable fun SpacerStartPadding() = Spacer(startPadding)

    /** Draws horizontalPadding, the dp128 spacer. */
    @JvmStatic @Composable fun SpacerHorizontalPadding() = Spacer(horizontalPadding)

    @JvmStatic @Composable fun SpacerEndPadding() = Spacer(endPadding)

    /** Draws sidePadding, the dp4 spacer. */
    @JvmStatic @Composable fun SpacerVerticalGapPadding() = Spacer(sidePadding)

    @JvmStatic @Composable fun SpacerBottomPadding() = Spacer(bottomPadding)
}
