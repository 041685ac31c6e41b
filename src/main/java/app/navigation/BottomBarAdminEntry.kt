package app.navigation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ws.loops.app.viewModel.BottomBarViewModel

/**
 * The bottom bar's admin entry (its admin tab; the bar's other tabs are not built): shown only while the signed-in
 * user is one of the workspace's admins, as BottomBarViewModel's admin check finds (profileVisibleState).
 */
@Composable
fun BottomBarAdminEntry(viewModel: BottomBarViewModel = hiltViewModel()) {
    val isAdmin by viewModel.profileVisibleState.collectAsState()
    if (isAdmin) {
        Text("Admin", Modifier.fillMaxWidth().padding(16.dp))
    }
}
