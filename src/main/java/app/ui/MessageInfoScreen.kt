package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import app.model2.PublicUserProfile
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.compose.MessageInfoUserClickAction
import com.ramcosta.composedestinations.result.ResultBackNavigator
import ws.loops.app.viewModel.MessageInfoViewModel

/**
 * Message info: who read the message and who it was delivered to (MessageInfoViewModel's lists), each person by name;
 * a person's row opens their profile (the given MessageInfoUserClickAction).
 * [resultProvider] is how the screen would answer the chat; nothing in it sends a result.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun MessageInfoScreen(resultProvider: ResultBackNavigator<Boolean>, viewModel: MessageInfoViewModel = hiltViewModel()) {
    val read = viewModel.readUsers.collectAsState()
    val delivered = viewModel.deliveredUsers.collectAsState()
    val onUserClick = remember(viewModel) {
        MessageInfoUserClickAction(1, viewModel, MessageInfoViewModel::class.java, "openProfile", "openProfile(Lapp/model2/PublicUserProfile;)V", 0)
    }
    Column(Modifier.fillMaxSize().padding(Dimens.SpacingMedium)) {
        for ((tag, users) in listOf("MessageInfoRead" to read.value, "MessageInfoDelivered" to delivered.value)) {
            Column(Modifier.testTag(tag)) {
                for (user in users.orEmpty().filterIsInstance<PublicUserProfile>()) {
                    Text(user.name, Modifier.clickable { onUserClick(user) }.padding(vertical = Dimens.SpacingSmall), color = AppTheme.colors.text.primary)
                }
            }
        }
    }
}
