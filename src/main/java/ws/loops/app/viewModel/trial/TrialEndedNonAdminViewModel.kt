/*
 * Exposes the non-admin trial-ended remote config to the screen; the config is read once, when the
 * view model is constructed.
 */
package ws.loops.app.viewModel.trial

import android.content.Context
import base.BaseViewModel
import navigation.Navigator
import providers.ActivityProvider
import providers.FirebaseProvider
import ws.loops.app.model.remoteConfig.trial.TrialEndedData

class TrialEndedNonAdminViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: Navigator,
    firebaseProvider: FirebaseProvider,
) : BaseViewModel(context, activityProvider, navigator) {

    val userData = firebaseProvider.getConfig(TrialEndedData.NonAdminUserData::class)

}
