/*
 * Defines the splash destination with one channelId query argument, read back into
 * SplashScreenArguments by restoreState. It declares a transition, an empty options list, and a
 * single string argument under routes, whose name must match the placeholder in routePattern.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.nav2.DestinationTransition
import app.nav2.TransitionType
import app.navigation.args.SplashScreenArguments
import androidx.navigation.navArgument
import com.bumptech.glide.d_2
import destinations.NavEntryScope
import navargs.ArgReaders
import androidx.navigation.NamedNavArgument

object SplashDestination : Factory {
  override val route: String =
    "splash_screen"

  override val routePattern = "${route}?channelId={channelId}"

  override val navigator: DestinationTransition = TransitionType.SECOND

  override val options: List<NavOption>
    get() = emptyList()

  override val routes: List<NamedNavArgument>
    get() = listOf(
      navArgument("channelId") { type = ArgReaders.stringReader },
    )

  override fun restoreState(bundle: Bundle?): SplashScreenArguments {
    // The value is cast to String?, so a null bundle, a missing key or a null channelId all end in
    // the throw.
    val channelId = bundle?.let { ArgReaders.stringReader.read("channelId", it) as String? } ?: throw RuntimeException("'channelId' argument is not mandatory and not nullable but was not present!")
    return SplashScreenArguments(
      channelId =  channelId
    )
  }

  @Composable
  override fun NavEntryScope.render():Unit {
    d_2.D()
  }
}
