package contactprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.schedule.ui.ContactProfileScreen.ProfileContent
import app.theme.AppTheme
import app.theme.ClickableAction
import app.theme.Dimens
import app.theme.ResourceIconBase
import app.toolbar.ToolbarText
import components.TopBar
import theme.topBarModifier
import ws.loops.app.viewModel.ContactProfileViewModel
import ws.loops.app.viewModel.channelFlow2
import ws.loops.app.viewModel.goBack
import ws.loops.app.viewModel.onCreateChatClick

/**
 * The contact profile (its given composables, ContactProfileList and its items, are compiled forms of another version;
 * this is the plainest one from the view model): back, the contact's name, role, email and phone number, and, where
 * the contact can be messaged, the given chat row, which creates the direct chat with the contact and opens it.
 */
@Composable
fun ContactProfileScreen(viewModel: ContactProfileViewModel = hiltViewModel()) {
    val profile by viewModel.channelFlow2.collectAsState()
    val phoneNumber by viewModel.phoneNumberState.collectAsState()
    val canMessage by viewModel.canMessage.collectAsState()
    Column(Modifier.fillMaxSize().background(AppTheme.colors.background)) {
        TopBar(topBarModifier, ToolbarText(profile.name), ClickableAction(ResourceIconBase) { viewModel.goBack() }, AppTheme.typography.title)
        Column(Modifier.padding(Dimens.medium), verticalArrangement = Arrangement.spacedBy(Dimens.small)) {
            for (detail in listOf(profile.role, profile.email, phoneNumber.orEmpty()).filter { it.isNotBlank() }) {
                Text(detail, color = AppTheme.colors.text.secondary, style = AppTheme.typography.body)
            }
            if (canMessage) {
                ProfileContent(profile = profile, userName = profile.name, onCreateChatClick = { viewModel.onCreateChatClick() })
            }
        }
    }
}
