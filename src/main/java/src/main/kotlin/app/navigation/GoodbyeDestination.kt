package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import app.nav2.DestinationTransition
import app.nav2.NavDirectionImpl
import app.navigation.args.ParcelableArgs
import app.theme.FadeTransitionProvider
import argbuilder.navArgument
import argtypes.BoolNavType
import destinations.NavEntryScope
import goodbye.ui.GoodbyeScreen
import navargs.NamedNavArgument
import screens.direction

object GoodbyeDestination : Factory {
  override val route: String = "goodbye_screen"

  override val routePattern = "${route}?notifyUserDisabled={notifyUserDisabled}"

  override val navigator: DestinationTransition = FadeTransitionProvider.instance

  /**
   * Reads from the SavedStateHandle. Because of the safe cast, a stored value that is not a
   * Boolean throws just like a missing one.
   */
  fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ParcelableArgs {
    val notifyUserDisabled = savedStateHandle.get<Any?>("notifyUserDisabled") as? Boolean ?: throw RuntimeException("'notifyUserDisabled' argument is not mandatory and not nullable but was not present!")
    return ParcelableArgs(
      notifyUserDisabled =  notifyUserDisabled
    )
  }

   /**
    * notifyUserDisabled defaults to false, so every built route carries an explicit value and
    * restoring it never hits the missing-argument exception.
    */
   fun buildRoute(
    notifyUserDisabled: Boolean = false
  ): NavDirectionImpl = direction(buildString {
      append("goodbye_screen?")
      append("notifyUserDisabled=${notifyUserDisabled.toString()}")
  })

  /**
   * Unlike fromSavedStateHandle, this reads through BoolNavType, the type declared in routes.
   */
  override fun restoreState(bundle: Bundle?): ParcelableArgs {
    val notifyUserDisabled = BoolNavType.instance.get("notifyUserDisabled", bundle) as Boolean? ?: throw RuntimeException("'notifyUserDisabled' argument is not mandatory and not nullable but was not present!")
    return ParcelableArgs(
      notifyUserDisabled =  notifyUserDisabled
    )
  }

  override val options: List<NavOption>
    get() = emptyList()

  override val routes: List<NamedNavArgument>
    get() = listOf(
      navArgument("notifyUserDisabled") { type = BoolNavType.instance },
    )

  @Composable
  override fun NavEntryScope.render():Unit {
    GoodbyeScreen(
      )
  }
}
