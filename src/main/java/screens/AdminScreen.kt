package screens

import android.content.Context
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.model2.JoinOrganizationRequest
import app.model2.PublicUserProfile
import app.admin.bindings.AdminActionHandler
import app.admin.bindings.AdminValueHandler
import app.admin.bindings.Tab
import ws.loops.app.viewModel.ContactProfileViewModel
import ws.loops.app.viewModel.admin.AdminViewModel

/**
 * The admin screen (the bottom bar's admin tab; written from its callers, AdminScreenDestination and
 * ChannelUiHelpers.AdminScreen, in its plainest form): the workspace's name, its members with the admins marked, and
 * the join requests still waiting. A member who is no admin is made one through their contact profile's admin action.
 * "Workspace settings" is the admin actions' workspace-settings action (AdminActionHandler's case 4): it opens the
 * edit organization screen while the organization is loaded. "Invite" (case 3) opens the invite sheet for the workspace,
 * "Upgrade" (case 5) the upgrade dialog; the tab menu ("Tabs") opens the admin detail on the tab picked
 * (AdminValueHandler's list-screen case), of the tabs that the detail's header offers.
 */
@Composable
fun AdminScreen(navigator: NavController, viewModel: AdminViewModel = hiltViewModel()) {
    val items by viewModel.state.collectAsState()
    val organization by viewModel.transactionState.collectAsState()
    val context = LocalContext.current
    val entry = LocalViewModelStoreOwner.current as NavBackStackEntry
    var tabMenu by remember { mutableStateOf(false) }
    LazyColumn {
        item { Text(organization?.name.orEmpty(), Modifier.padding(16.dp)) }
        item {
            Row(Modifier.horizontalScroll(rememberScrollState())) {
                TextButton(onClick = AdminActionHandler(viewModel, 4)) { Text("Workspace settings") }
                TextButton(onClick = AdminActionHandler(viewModel, 3)) { Text("Invite") }
                TextButton(onClick = AdminActionHandler(viewModel, 5)) { Text("Upgrade") }
                Box {
                    TextButton(onClick = { tabMenu = true }) { Text("Tabs") }
                    DropdownMenu(expanded = tabMenu, onDismissRequest = { tabMenu = false }) {
                        for (tab in Tab.entries - Tab.WaitingForApproval) {
                            DropdownMenuItem(onClick = { tabMenu = false; AdminValueHandler(viewModel, 4)(tab) }) { Text(tab.name) }
                        }
                    }
                }
            }
        }
        items(items.members, key = { it.id }) { member ->
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                Text(member.name, Modifier.weight(1f).padding(vertical = 12.dp))
                if (items.isAdmin(member)) {
                    Text("Admin", Modifier.padding(vertical = 12.dp))
                } else {
                    TextButton(onClick = { contactProfile(context, entry, member).updateAdmin(member.id) }) { Text("Make admin") }
                }
            }
        }
        items(items.requests.filterIsInstance<JoinOrganizationRequest>(), key = { it.id }) { request ->
            Text(request.name.orEmpty(), Modifier.fillMaxWidth().padding(16.dp))
        }
    }
}

/** The contact profile's view model of [member] (its arguments: their profile, no channel), in the admin screen's entry. */
private fun contactProfile(context: Context, entry: NavBackStackEntry, member: PublicUserProfile): ContactProfileViewModel {
    val extras = MutableCreationExtras(entry.defaultViewModelCreationExtras)
    extras[DEFAULT_ARGS_KEY] = bundleOf("userProfile" to member, "channelId" to null)
    return ViewModelProvider(entry.viewModelStore, HiltViewModelFactory(context, entry), extras)
        .get("contact_profile:" + member.id, ContactProfileViewModel::class.java)
}
