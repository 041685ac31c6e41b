package app.onboarding.photo

import android.graphics.BitmapFactory
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.channel.ErrorMessage
import app.coroutines3.ProfilePhotoCommand
import app.ui4.TitledCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.photo.ProfilePhotoViewModel

/**
 * The onboarding's profile photo step (app.navigation.ProfilePhotoDestination; its own screen,
 * app.coroutines3.ProfilePhotoScreen, reads another form of the view model), written from the built view model: the
 * photo (the picked one, else a placeholder) opens the system's photo picker, whose answer becomes the photo; Next,
 * Back and the title's send-logs run the step's ProfilePhotoCommand (Next keeps the photo, none picked included, and
 * goes on to the step the organization chooses).
 */
@Composable
fun ProfilePhotoScreen(model: ProfilePhotoViewModel = hiltViewModel()) {
    val photoUri by model.profilePhotoUri.collectAsState()
    val isLoading by model.isLoading.collectAsState()
    val errorMessage by model.errorDialog.collectAsState()
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia(), model::onImagePicked)
    val context = LocalContext.current
    val photo by produceState<ImageBitmap?>(null, photoUri) {
        value = photoUri?.let { uri ->
            withContext(Dispatchers.IO) {
                runCatching { context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
            }
        }?.asImageBitmap()
    }
    BackHandler { ProfilePhotoCommand(model, 1).execute() }
    TitledCard(
        title = stringResource(2131887157),
        text = stringResource(2131887156),
        errorMessage = errorMessage?.let { ErrorMessage(it.title, it.text1, onErrorConfirm = it.onConfirmClicked) },
        bottomContent = {
            Button(onClick = { ProfilePhotoCommand(model, 0).execute() }, enabled = !isLoading) {
                Text(stringResource(R.string.onboarding_btn_next))
            }
        },
        onSendLogs = { ProfilePhotoCommand(model, 2).execute() },
    ) {
        val shown = Modifier.size(192.dp).clickable {
            picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
        photo?.let { Image(it, contentDescription = null, modifier = shown) }
            ?: Image(painterResource(R.drawable.ic_avatar_placeholder), contentDescription = null, modifier = shown)
    }
}
