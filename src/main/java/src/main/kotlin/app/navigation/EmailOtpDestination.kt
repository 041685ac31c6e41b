package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import app.nav2.DestinationTransition
import app.nav2.NavDirectionImpl
import app.navigation.args.EmailOtpArguments
import app.theme.FadeTransitionProvider
import app.theme.NavArgumentFactory
import com.bumptech.glide.d_2
import destinations.NavEntryScope
import navargs.ArgReaders
import navargs.NamedNavArgument
import routeutil.RouteEncoder
import screens.direction

object EmailOtpDestination : Factory {
  override val route: String = "email_otp_screen"

  /**
   * email is a path segment, so every route must supply it. isEmailReplacementMode is a query
   * parameter, but it must still be present when the arguments are read back.
   */
  override val routePattern = "${route}/{email}?isEmailReplacementMode={isEmailReplacementMode}"

  override val navigator: DestinationTransition = FadeTransitionProvider.instance

  /**
   * Both arguments are required. A stored isEmailReplacementMode that is not a Boolean fails the
   * safe cast and throws the same way as a missing one.
   */
  fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EmailOtpArguments {
    val email = savedStateHandle.get<String>("email") ?: throw RuntimeException("'email' argument is mandatory, but was not present!")
    val isEmailReplacementMode = savedStateHandle.get<Any?>("isEmailReplacementMode") as? Boolean ?: throw RuntimeException("'isEmailReplacementMode' argument is not mandatory and not nullable but was not present!")
    return EmailOtpArguments(
      email =  email,
      isEmailReplacementMode =  isEmailReplacementMode
    )
  }

   /**
    * The literal prefix and query key appended here must match routePattern, or the built route
    * will not resolve.
    */
   fun buildRoute(
    email: String,
    isEmailReplacementMode: Boolean
  ): NavDirectionImpl = direction(buildString {
      append("email_otp_screen/")
      // A value equal to its own placeholder and an empty value get markers so they survive the route parsing
      append(
        when {
          "{email}" == email -> "%02def%03" + RouteEncoder.encode(email)
          // An empty email would leave an empty path segment, so it is replaced by its own marker.
          email.isEmpty() -> "%02%03"
          else -> RouteEncoder.encode(email)
        }
      )
      append("?isEmailReplacementMode=${isEmailReplacementMode.toString()}")
  })

  override val options: List<NavOption>
    get() = emptyList()

  override val routes: List<NamedNavArgument>
    get() = listOf(
      NavArgumentFactory.argument(24, "email"),
      NavArgumentFactory.argument(25, "isEmailReplacementMode"),
    )

  /**
   * A null bundle throws at email, the first required argument.
   */
  override fun restoreState(bundle: Bundle?): EmailOtpArguments {
    val email = bundle?.let { ArgReaders.stringReader.read("email", it) as String? } ?: throw RuntimeException("'email' argument is mandatory, but was not present!")
    val isEmailReplacementMode = bundle?.get("isEmailReplacementMode") as? Boolean ?: throw RuntimeException("'isEmailReplacementMode' argument is not mandatory and not nullable but was not present!")
    return EmailOtpArguments(
      email =  email,
      isEmailReplacementMode =  isEmailReplacementMode
    )
  }

  @Composable
  override fun NavEntryScope.render():Unit {
    d_2.k()
  }
}
