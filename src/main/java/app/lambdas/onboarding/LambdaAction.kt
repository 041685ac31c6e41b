/*
 * Wraps one captured object and an integer selector into a no-argument function, so a single class
 * serves as many different callbacks. invoke casts the captured object to the type its selector
 * expects and performs that action. Selectors 3, 7, 8 and 11 return a value, and all other
 * branches return Unit. A captured object of the wrong type for its selector fails with
 * ClassCastException at call time, not at construction.
 */
package app.lambdas.onboarding

import analytics2.AnalyticsTracker
import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import app.coroutines.ChannelsViewModel
import core.LoggedInComponentImpl
import app.media2.ChannelCoverModel
import data.LocalRealm
import app.navigation.SkipInviteBottomSheetDestination
import app.sync2.LoggedInEntryPoint
import events.AnalyticsEvent
import injection.ComponentEntryPoints
import kotlinx.coroutines.flow.update
import navhost.NavigationHost
import navhost.NavigationHostHolder
import app.navigation2.NavigationManager
import ws.loops.app.util.workmanager.RealmDatabaseUpdaterWorker
import ws.loops.app.viewModel.HomeBottomSheetViewModel
import ws.loops.app.viewModel.LoopsActivityViewModel
import ws.loops.app.viewModel.SyncViewModel
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyNameViewModel
import ws.loops.app.viewModel.onboarding.invite.InviteWorkmatesViewModel
import ws.loops.app.viewModel.settings.AccountDetailsViewModel
import ws.loops.app.viewModel.settings.SettingsViewModel
import ws.loops.common.model.local.EncodedMessage

// Runs the callback selected by actionType on the captured object
class LambdaAction(val captureVarA: Any?, val actionType: Int) : () -> Any? {
    override fun invoke(): Any? = when (actionType) {
        // Launches the picker with the image MIME wildcard, so only images are offered.
        0 -> { (captureVarA as ActivityResultLauncher<String>).launch("image/*"); Unit }
        1 -> { (captureVarA as CompanyNameViewModel).onBackClicked(); Unit }
        2 -> {
            // Tracks the next-click analytics event first, then navigates to the skip-invite
            // bottom sheet.
            val viewModel = captureVarA as InviteWorkmatesViewModel
            (viewModel.analytics as AnalyticsTracker).track(AnalyticsEvent.OnboardingWorkmatesInviteNextClicked, null)
            NavigationManager.navigate(viewModel.navigator, SkipInviteBottomSheetDestination)
            Unit
        }
        // Returns the captured model itself, unchanged.
        3 -> captureVarA as ChannelCoverModel
        4 -> {
            // Finishes only when the context is an Activity; any other context is a no-op.
            val context = captureVarA as Context
            (context as? Activity)?.finish()
            Unit
        }
        // The host must also be a NavigationHostHolder, or the second cast throws.
        5 -> { ((captureVarA as NavigationHost) as NavigationHostHolder).navigationHostHelper.open(); Unit }
        6 -> { (captureVarA as HomeBottomSheetViewModel).dismiss(); Unit }
        // Returns the result of looking up EncodedMessage through the realm's scope with a null
        // second argument.
        7 -> (captureVarA as LocalRealm).scope.get(EncodedMessage::class, null)
        8 -> (captureVarA as RealmDatabaseUpdaterWorker).database.open()
        // Clears the error by setting the flow to null; selectors 12, 13 and the fallback do the
        // same on other view models.
        10 -> { (captureVarA as ChannelsViewModel).errorMessage.update { null }; Unit }
        11 -> {
            // Throws IllegalStateException when no logged-in component exists; otherwise returns
            // the value from the local store provider of that component's entry point.
            val component = (captureVarA as LoopsActivityViewModel).componentManager.loggedInComponent
                ?: throw IllegalStateException("LoggedInComponent is out of scope")
            (ComponentEntryPoints.get(LoggedInEntryPoint::class.java, component) as LoggedInComponentImpl)
                .localStoreProvider.get()
        }
        12 -> { (captureVarA as SyncViewModel).errorMessage.update { null }; Unit }
        13 -> { (captureVarA as AccountDetailsViewModel).errorMessage.update { null }; Unit }
        else -> { (captureVarA as SettingsViewModel).errorMessage.update { null }; Unit }
    }
}
