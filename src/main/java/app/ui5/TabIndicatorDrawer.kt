/*
 * Returns a lambda for a tab row's indicator slot. The row passes in the measured tab positions,
 * and the lambda reads the selected index from the holder each time it runs, so the bar follows
 * the selection.
 */
package app.ui5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.tabs.TabStateHolder
import app.theme.ThemeTokens3

/** Indicator drawer: draws a bar under the tab at [TabStateHolder.selectedTabIndex]. */
fun TabIndicatorDrawer(
  tabState: TabStateHolder,
  indicatorColor: Color,
): @Composable (List<TabPosition>) -> Unit = { tabPositions ->
  Box(
    modifier = with(TabRowDefaults) {
      // The selected index must lie within the positions list, or this lookup throws.
      Modifier.tabIndicatorOffset(tabPositions[tabState.selectedTabIndex])
    }
      .height(TabIndicatorHeight)
      .padding(horizontal = ThemeTokens3.indicatorHorizontalPadding)
      .background(color = indicatorColor, shape = ThemeTokens3.indicatorShape),
  )
}
