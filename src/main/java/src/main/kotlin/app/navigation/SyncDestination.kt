package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.nav2.DestinationTransition
import app.nav2.NavDirectionImpl
import app.navigation.args.SyncOnlyArgs
import app.theme.FadeTransitionProvider
import argbuilder.navArgument
import argtypes.BoolNavType
import com.bumptech.glide.e_2
import destinations.NavEntryScope
import navargs.NamedNavArgument
import screens.direction

object SyncDestination : Factory {
  override val route: String = "sync_screen"

  /**
   * syncOnly is a query parameter. buildRoute defaults it to false, so every route built here
   * carries an explicit value.
   */
  override val routePattern = "${route}?syncOnly={syncOnly}"

  override val navigator: DestinationTransition = FadeTransitionProvider.instance
   fun buildRoute(
    syncOnly: Boolean = false
  ): NavDirectionImpl = direction(buildString {
      append("sync_screen?")
      append("syncOnly=${syncOnly.toString()}")
  })

  /**
   * A missing syncOnly throws. The nullable cast sends absence to that exception instead of a cast
   * failure.
   */
  override fun restoreState(bundle: Bundle?): SyncOnlyArgs {
    val syncOnly = BoolNavType.instance.get("syncOnly", bundle) as Boolean? ?: throw RuntimeException("'syncOnly' argument is not mandatory and not nullable but was not present!")
    return SyncOnlyArgs(
      syncOnly =  syncOnly
    )
  }

  override val options: List<NavOption>
    get() = emptyList()

  override val routes: List<NamedNavArgument>
    get() = listOf(
      navArgument("syncOnly") { type = BoolNavType.instance },
    )

  @Composable
  override fun NavEntryScope.render():Unit {
    e_2.y()
  }
}
