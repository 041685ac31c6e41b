/*
 * Defines the goodbye screen destination with a single Boolean query argument, notifyUserDisabled.
 * buildRoute always writes the flag, defaulting to false, and args declares it as
 * NavType.BoolType. fromSavedStateHandle or restoreState rebuild ParcelableArgs from the parsed
 * value and throw when it is absent. Navigation to it uses a fade style, and it has no deep links.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import app.nav2.NavDirectionImpl
import app.navigation.args.ParcelableArgs
import app.theme.FadeTransitionProvider
import androidx.navigation.navArgument
import goodbye.ui.GoodbyeScreen
import androidx.navigation.NamedNavArgument

object GoodbyeDestination : Factory, TypedDestinationSpec<ParcelableArgs> {
  override val baseRoute: String = "goodbye_screen"

  override val routePattern = "${baseRoute}?notifyUserDisabled={notifyUserDisabled}"

  override val navType: DestinationStyle = FadeTransitionProvider

  fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ParcelableArgs {
    // The as? cast turns a missing key or a non-Boolean value into null, which then reaches the
    // throw.
    val notifyUserDisabled = savedStateHandle.get<Any?>("notifyUserDisabled") as? Boolean ?: throw RuntimeException("'notifyUserDisabled' argument is not mandatory and not nullable but was not present!")
    return ParcelableArgs(
      notifyUserDisabled =  notifyUserDisabled
    )
  }

   /**
    * Example: buildRoute() gives goodbye_screen?notifyUserDisabled=false. Always writing the flag
    * keeps the argument present for both readers, which have no fallback value.
    */
   fun buildRoute(
    notifyUserDisabled: Boolean = false
  ): NavDirectionImpl = NavDirectionImpl(buildString {
      append("goodbye_screen?")
      append("notifyUserDisabled=${notifyUserDisabled.toString()}")
  })

  /**
   * Unlike fromSavedStateHandle, this reads through NavType.BoolType, the type declared in args.
   */
  override fun restoreState(bundle: Bundle?): ParcelableArgs {
    // Both a null bundle and a missing key end in the throw.
    val notifyUserDisabled = bundle?.let { NavType.BoolType[it, "notifyUserDisabled"] } ?: throw RuntimeException("'notifyUserDisabled' argument is not mandatory and not nullable but was not present!")
    return ParcelableArgs(
      notifyUserDisabled =  notifyUserDisabled
    )
  }

  override val deepLinks: List<NavDeepLink>
    get() = emptyList()

  override val args: List<NamedNavArgument>
    get() = listOf(
      navArgument("notifyUserDisabled") { type = NavType.BoolType },
    )

  @Composable
  override fun DestinationScope<ParcelableArgs>.render():Unit {
    GoodbyeScreen(
      )
  }
}
