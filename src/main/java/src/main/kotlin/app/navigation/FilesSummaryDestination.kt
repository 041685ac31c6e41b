package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.nav2.DestinationTransition
import app.theme.FadeTransitionProvider
import app.theme.NavArgumentFactory
import destinations.NavEntryScope
import navargs.NamedNavArgument
import screens.FilesSummaryScreen

/**
 * Takes no arguments. The route is the bare name, routes is empty, and restoreState reads nothing.
 */
object FilesSummaryDestination : CompositeFactory {
  override val route: String = "files_summary_screen"

  override val routePattern =
      "${route}"

  override val navigator: DestinationTransition = FadeTransitionProvider.instance


  override val options: List<NavOption>
    get() = emptyList()

  override val routes: List<NamedNavArgument> = emptyList()

  override fun restoreState(bundle: Bundle?) { }
  @Composable
  override fun NavEntryScope.render():Unit {
    // Both recipients deliver String results. They are told apart only by the source destination
    // class passed in each call.
    val selectedUsers = NavArgumentFactory.resultRecipient(this, SearchPersonDestination::class.java, String::class.java)
    val selectedPortfolio = NavArgumentFactory.resultRecipient(this, LoopSelectionScreenDestination::class.java, String::class.java)
    FilesSummaryScreen(
      onSelectUsers = selectedUsers,
      onSelectPortfolio = selectedPortfolio
    )
  }
}
