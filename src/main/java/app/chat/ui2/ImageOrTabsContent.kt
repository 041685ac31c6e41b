package app.chat.ui2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeTokens3
import app.ui5.PaddedContainer
import app.ui5.animatedProgressBar

/** Content shown inside an image while loading, or inside a scrollable tab */
internal class ImageOrTabsContent(private val kind :Int, private val enabled :Boolean) {

    /** Shows a centered progress indicator while the image loads. */
    @Composable
    internal fun BoxScope.renderImage() {
        // Nothing is drawn when disabled.
        if (enabled)
            animatedProgressBar(
                modifier = Modifier.align(Alignment.Center))
    }

    /** Shows an indicator in the top end corner of the tab at index 1. */
    @Composable
    internal fun BoxScope.renderTabs(index :Int) {
        if (enabled)
            // Only the tab at index 1 gets the indicator; every other index draws nothing.
            if (index == 1) {
                val modifier = remember {
                    // Aligned to the top end first, then padded 3.dp on each side, keeping the
                    // indicator off the end edge.
                    ThemeTokens3.tabIndicator.align(Alignment.TopEnd).padding(horizontal = 3.dp)
                }
                PaddedContainer(modifier)
            }
    }
}
