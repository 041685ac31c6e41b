/*
 * A click handler bound to one library entry: the view model supplies both the analytics tracker
 * and the navigator, and actionId picks which event is tracked and which screen opens. Tracking
 * always runs before navigation.
 */
package app.library.ui

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsParam
import app.navigation.FilesSummaryDestination
import app.navigation.MediaSummaryRoute
import app.navigation.TemplateListsSummaryScreen
import app.navigation.TodoSummaryRoute
import app.navigation.UpgradeAccountDialog
import ws.loops.app.viewModel.library.LibraryViewModel

// Logs the matching analytics event, then opens the chosen library screen.
class LibraryClickAction(
  private val libraryModel: LibraryViewModel,
  private val actionId: Int,
) : () -> Unit {
  override fun invoke() {
    // Ids 0 to 3 map to fixed summary screens; any other id, including negative ones, falls
    // through to the upgrade dialog.
    when (actionId) {
      0 -> {
        libraryModel.analytics.track(AnalyticsEvent.RenreTiaOpened, null)
        libraryModel.navigator.navigate(TodoSummaryRoute)
      }
      1 -> {
        libraryModel.analytics.track(AnalyticsEvent.IxvoMexOpened, null)
        libraryModel.navigator.navigate(MediaSummaryRoute)
      }
      2 -> {
        libraryModel.analytics.track(AnalyticsEvent.FilesSummaryOpened, null)
        libraryModel.navigator.navigate(FilesSummaryDestination)
      }
      3 -> {
        libraryModel.analytics.track(AnalyticsEvent.ListsSummaryOpened, null)
        libraryModel.navigator.navigate(TemplateListsSummaryScreen.createRoute(null))
      }
      else -> {
        // Only this branch sends event parameters, tagging the click with a custom source value.
        libraryModel.analytics.track(
          AnalyticsEvent.UpgradeButtonClicked,
          mapOf(AnalyticsParam.Custom to "ListLibraryButton"),
        )
        libraryModel.navigator.navigate(UpgradeAccountDialog)
      }
    }
  }
}
