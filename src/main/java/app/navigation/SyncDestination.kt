/*
 * Defines the sync screen destination with one Boolean query argument, syncOnly. buildRoute writes
 * it with a default of false, args declares it as NavType.BoolType, and restoreState reads it back
 * through that same type into SyncOnlyArgs. It has no deep links.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav2.NavDirectionImpl
import app.navigation.args.SyncOnlyArgs
import app.theme.FadeTransitionProvider
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import app.ui.sync.SyncScreen

object SyncDestination : Factory, TypedDestinationSpec<SyncOnlyArgs> {
  override val baseRoute: String = "sync_screen"

  override val routePattern = "${baseRoute}?syncOnly={syncOnly}"

  override val navType: DestinationStyle = FadeTransitionProvider
   /**
    * Example: buildRoute() gives sync_screen?syncOnly=false. The prefix is written out and must
    * stay equal to baseRoute for the route to match.
    */
   fun buildRoute(
    syncOnly: Boolean = false
  ): NavDirectionImpl = NavDirectionImpl(buildString {
      append("sync_screen?")
      append("syncOnly=${syncOnly.toString()}")
  })

  override fun restoreState(bundle: Bundle?): SyncOnlyArgs {
    // A null bundle skips the read, and a null result from the type read also ends in the throw.
    val syncOnly = bundle?.let { NavType.BoolType[it, "syncOnly"] } ?: throw RuntimeException("'syncOnly' argument is not mandatory and not nullable but was not present!")
    return SyncOnlyArgs(
      syncOnly =  syncOnly
    )
  }

  override val deepLinks: List<NavDeepLink>
    get() = emptyList()

  override val args: List<NamedNavArgument>
    get() = listOf(
      navArgument("syncOnly") { type = NavType.BoolType },
    )

  @Composable
  override fun DestinationScope<SyncOnlyArgs>.render():Unit {
    SyncScreen()
  }
}
