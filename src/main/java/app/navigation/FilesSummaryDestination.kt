/*
 * Declares an argument-free destination for the files summary screen, so restoreState has nothing
 * to read. Its render wires two result recipients into the screen: one is fed by the person search
 * destination and one by the loop selection destination, each delivering a String.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.spec.DestinationStyle
import app.theme.FadeTransitionProvider
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.result.resultRecipient
import androidx.navigation.NamedNavArgument
import screens.FilesSummaryScreen

object FilesSummaryDestination : CompositeFactory {
  override val baseRoute: String = "files_summary_screen"

  override val routePattern =
      "${baseRoute}"

  override val navType: DestinationStyle = FadeTransitionProvider


  override val deepLinks: List<NavDeepLink>
    get() = emptyList()

  override val args: List<NamedNavArgument> = emptyList()

  override fun restoreState(arguments: Bundle?) { }
  @Composable
  override fun DestinationScope<Unit>.render():Unit {
    // Each recipient is keyed by the destination type that sends the result, so that sender must
    // return a String result for it to arrive here.
    val selectedUsers = resultRecipient<SearchPersonDestination, String>()
    val selectedPortfolio = resultRecipient<LoopSelectionScreenDestination, String>()
    FilesSummaryScreen(
      onSelectUsers = selectedUsers,
      onSelectPortfolio = selectedPortfolio
    )
  }
}
