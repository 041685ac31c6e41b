/*
 * Defines the destination for the email one-time-code screen. Its route carries the email as a
 * required path segment and a replacement-mode flag as a query parameter. buildRoute produces
 * routes matching routePattern, and args tells the navigation library how to parse each value.
 * fromSavedStateHandle or restoreState then turns the parsed values back into EmailOtpArguments,
 * throwing when either value is missing. Navigation to it uses a fade style, and it has no deep
 * links.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import app.nav2.NavDirectionImpl
import app.navigation.args.EmailOtpArguments
import app.theme.FadeTransitionProvider
import com.bumptech.glide.d_2
import navargs.ArgReaders
import androidx.navigation.NamedNavArgument
import encoding.RouteEncoder

object EmailOtpDestination : Factory, TypedDestinationSpec<EmailOtpArguments> {
  override val baseRoute: String = "email_otp_screen"

  /**
   * email is a path segment, so it has no default, and an empty value would leave an empty
   * segment; buildRoute gives that case a marker.
   */
  override val routePattern = "${baseRoute}/{email}?isEmailReplacementMode={isEmailReplacementMode}"

  override val navType: DestinationStyle = FadeTransitionProvider

  fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EmailOtpArguments {
    // A missing email throws rather than defaulting, since the path segment is required.
    val email = savedStateHandle.get<String>("email") ?: throw RuntimeException("'email' argument is mandatory, but was not present!")
    val isEmailReplacementMode = savedStateHandle.get<Any?>("isEmailReplacementMode") as? Boolean ?: throw RuntimeException("'isEmailReplacementMode' argument is not mandatory and not nullable but was not present!")
    return EmailOtpArguments(
      email =  email,
      isEmailReplacementMode =  isEmailReplacementMode
    )
  }

   fun buildRoute(
    email: String,
    isEmailReplacementMode: Boolean
  ): NavDirectionImpl = NavDirectionImpl(buildString {
      append("email_otp_screen/")
      // A value equal to its own placeholder and an empty value get markers so they survive the route parsing
      append(
        when {
          "{email}" == email -> "%02def%03" + RouteEncoder.encode(email)
          email.isEmpty() -> "%02%03"
          else -> RouteEncoder.encode(email)
        }
      )
      // The query starts with ? here because the email path segment comes before it.
      append("?isEmailReplacementMode=${isEmailReplacementMode.toString()}")
  })

  override val deepLinks: List<NavDeepLink>
    get() = emptyList()

  override val args: List<NamedNavArgument>
    get() = listOf(
      navArgument("email") { type = NavType.StringType },
      navArgument("isEmailReplacementMode") { type = NavType.BoolType },
    )

  override fun restoreState(bundle: Bundle?): EmailOtpArguments {
    // A null bundle and a missing email both reach the throw through the elvis operator.
    val email = bundle?.let { ArgReaders.stringReader.read("email", it) } ?: throw RuntimeException("'email' argument is mandatory, but was not present!")
    val isEmailReplacementMode = bundle?.get("isEmailReplacementMode") as? Boolean ?: throw RuntimeException("'isEmailReplacementMode' argument is not mandatory and not nullable but was not present!")
    return EmailOtpArguments(
      email =  email,
      isEmailReplacementMode =  isEmailReplacementMode
    )
  }

  @Composable
  override fun DestinationScope<EmailOtpArguments>.render():Unit {
    d_2.k()
  }
}
