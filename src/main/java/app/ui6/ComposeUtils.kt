package app.ui6

import android.content.Context
import android.webkit.MimeTypeMap
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.channel.ErrorMessage
import app.dialogs.ConfirmationDialog
import app.theme.Dimens
import app.util2.CacheFolder
import app.ui.onboarding.SocialProofActions
import app.ui4.TitledCard
import com.bumptech.glide.d_2
import com.ramcosta.composedestinations.result.ResultBackNavigator
import java.io.File
import java.util.Locale
import ws.loops.app.R
import ws.loops.app.viewModel.ChooseUserViewModel
import ws.loops.app.viewModel.onboarding.calraTor.SocialProofViewModel

/** File helpers that the file actions and the Glide disk cache call, and the social proof step and user chooser that their destinations call. */
object ComposeUtils {
    /** The MIME type of [file] by its extension; null for an unknown one. */
    fun getMimeType(file: File): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase(Locale.ROOT))

    /** The file [fileName] in [folder] of the app's cache directory (the folder itself for an empty name), as it stands. */
    fun resolveCacheFile(context: Context, folder: CacheFolder, fileName: String): File =
        File(File(context.cacheDir, folder.folderName), fileName)

    /** The same file, its folder made when missing. */
    fun getCacheFile(context: Context, folder: CacheFolder, fileName: String): File = app.files.getCacheFile(context, folder, fileName)

    /**
     * The social proof step (app.navigation.SocialProofDestination), whose composable stands nowhere, written from its view
     * model: the people the user knows in the workspaces open to them, by name, once both of the view model's lists
     * are loaded, and Next (SocialProofActions' kind 1: the account's name registered, the onboarding continued). Back
     * (kind 0) asks before the sign-in restarts at the email step (the photo step's dialog; kinds 2 and 3). A long
     * press on the title sends the logs.
     */
    @Composable
    fun SocialProofScreen(model: SocialProofViewModel = hiltViewModel()) {
        val organizations by model.organizationsState.collectAsState()
        val isLoading by model.isLoading.collectAsState()
        val dialog by model.errorDialog.collectAsState()
        val showRestartEmailLoginDialog by model.flag.collectAsState()
        BackHandler(onBack = SocialProofActions(model, 0))
        TitledCard(
            title = stringResource(R.string.social_proof_title),
            text = organizations?.first.orEmpty().joinToString { it.name },
            errorMessage = dialog?.let { ErrorMessage(it.title, it.text1, onErrorConfirm = it.onConfirmClicked) },
            bottomContent = {
                Button(onClick = SocialProofActions(model, 1), enabled = !isLoading) {
                    Text(stringResource(R.string.onboarding_btn_next))
                }
            },
            onSendLogs = model::sendLogsViaEmail,
        ) {}
        if (showRestartEmailLoginDialog) {
            ConfirmationDialog(
                title = stringResource(2131886776),
                message = stringResource(2131887525),
                confirmText = stringResource(2131887513),
                dismissText = stringResource(2131887036),
                onDismiss = SocialProofActions(model, 2),
                onConfirm = SocialProofActions(model, 3),
            )
        }
    }

    /**
     * The user chooser (app.navigation.ChooseUserBottomSheetScreen), whose composable stands nowhere, written from its
     * view model: its title, then the loop's members by name (oneself only where the chooser includes them, the
     * removed one never); a member picked goes back to the screen below as their id.
     */
    @Composable
    fun ChooseUserScreen(model: ChooseUserViewModel = hiltViewModel(), resultNavigator: ResultBackNavigator<String>) {
        val users by model.usersState.collectAsState()
        Column(Modifier.fillMaxWidth().padding(Dimens.contentPadding).testTag("ChooseUserScreen")) {
            Text(model.userId)
            for (user in users.values.filter { (model.isSelectable || it.id != d_2.c) && it.id != model.userEmail }) {
                Text(user.name, Modifier.fillMaxWidth().clickable { resultNavigator.navigateBack(user.id) }.padding(vertical = Dimens.contentPadding))
            }
        }
    }
}
