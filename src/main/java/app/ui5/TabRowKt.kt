/*
 * Draws a scrollable tab row driven by a PagerState: the selected tab and the indicator follow
 * currentPage, and tapping a tab animates the pager to that page in a coroutine tied to this
 * composition. The built-in divider is replaced by an empty one, and a themed Divider is drawn
 * below the row. The optional content lambda is handed to every TabLabel together with that tab's
 * index.
 */
package app.ui5

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Divider
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import kotlinx.coroutines.launch

val indicatorHeight = 2.6.dp
@Composable
fun TabRow(
    tabs: List<String>,
    pagerState: PagerState,
    content: (@Composable BoxScope.(Int) -> Unit)? = null
)
{
    val indicatorColor = ThemeTokens3.accent1
    val modifier = remember { Modifier.fillMaxWidth() }
    val scope = rememberCoroutineScope()

    val colorScheme = ThemeTokens2.getColorScheme()

    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = modifier,
        containerColor = colorScheme.background,
        contentColor = colorScheme.content.primary,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                modifier = with(TabRowDefaults) {
                    // currentPage must be a valid index into tabPositions, so the pager cannot
                    // have more pages than there are tabs.
                    Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                },
                height = indicatorHeight,
                color = indicatorColor
            )
        },
        divider = {},
        tabs = {
            tabs.forEachIndexed { index, title ->
                val selected = pagerState.currentPage == index
                // Tapping only starts the scroll; selection and the indicator move when
                // pagerState.currentPage changes.
                Tab(
                    selected = selected,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    text = { TabLabel(selected, indicatorColor, title, content, index).Render() }
                )
            }
        }
    )
    Divider(color = colorScheme.divider)
}
