package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.coroutines.MuteChannelCoroutine
import app.theme.AppTheme
import app.theme.Dimens
import kotlinx.coroutines.launch
import model.MuteDurationOption
import ws.loops.app.R
import ws.loops.app.viewModel.MuteChannelDialogViewModel

/**
 * The mute dialog of [channelId]: its view model comes from the app's component (its assisted factory, given the
 * channel). A choice closes the dialog, is reported with the option's name, and mutes the channel for that long
 * (MuteChannelCoroutine, which shows its own message on failure).
 */
@Composable
fun MuteChannelDialog(channelId: String, onDismiss: () -> Unit) {
    val model = hiltViewModel<MuteChannelDialogViewModel, MuteChannelDialogViewModel.Factory>(key = "mute:$channelId") { factory ->
        factory.create(channelId)
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.mute_channel_dialog_title)) },
        text = {
            Column {
                MuteDurationOption.entries.forEach { option ->
                    Text(
                        stringResource(option.label),
                        Modifier.fillMaxWidth()
                            .testTag("MuteDurationOption." + option.name)
                            .clickable {
                                onDismiss()
                                model.metricsProvider.track(AnalyticsEvent.MuteChannel, mapOf(AnalyticsParam.Custom to option.name))
                                model.viewModelScope.launch(model.dispatcherProvider.io) { MuteChannelCoroutine(model, option.duration)() }
                            }
                            .padding(vertical = Dimens.spacingMedium),
                        color = AppTheme.colors.text.primary,
                    )
                }
            }
        },
        buttons = {},
    )
}
