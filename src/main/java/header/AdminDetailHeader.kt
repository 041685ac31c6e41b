/*
 * Draws the admin detail's tabs as a scrollable row; the caller holds the selected tab and learns
 * of taps through onTabSelected.
 */
package header

import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.admin.bindings.Tab as AdminTab
import listing.ListHeader

/** The admin detail's tabs ([header]'s), [selectedTab] marked; shown while [isExpanded]. */
@Composable
fun AdminDetailHeader(header: ListHeader, selectedTab: AdminTab, isExpanded: Boolean, onTabSelected: (AdminTab) -> Unit) {
    if (!isExpanded) return
    // indexOf gives -1 for a tab not in the list; coercing turns it into 0, so the row's indicator
    // sits under the first tab.
    ScrollableTabRow(selectedTabIndex = header.tabs.indexOf(selectedTab).coerceAtLeast(0)) {
        for (tab in header.tabs) {
            Tab(selected = tab == selectedTab, onClick = { onTabSelected(tab) }, text = { Text(tab.name) })
        }
    }
}
