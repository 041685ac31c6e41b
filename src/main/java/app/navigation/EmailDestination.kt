/*
 * Describes the email entry screen as a navigation destination. It declares a route pattern with
 * three query arguments, builds concrete routes from typed values, and reads those values back
 * into EmailArguments from either a SavedStateHandle or a Bundle. buildRoute writes the same
 * argument names that routePattern and args declare. That lets the navigation library match the
 * route and parse each value with the type listed in args before fromSavedStateHandle or
 * restoreState reads it. Navigation to it uses a fade style, and it has no deep links.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import app.model2.AuthProvider
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import app.nav2.NavDirectionImpl
import app.navigation.args.EmailArguments
import app.theme.FadeTransitionProvider
import app.onboarding.email.EmailScreen
import navargs.ArgReaders
import androidx.navigation.NamedNavArgument
import navtypes.EnumNavTypes
import encoding.RouteEncoder

object EmailDestination : Factory, TypedDestinationSpec<EmailArguments> {
  override val baseRoute: String = "email_screen"

  /**
   * Each placeholder name must match an entry in args and a key read in fromSavedStateHandle and
   * restoreState; renaming one without the others leaves that argument unmatched.
   */
  override val routePattern = "${baseRoute}?isEmailReplacementMode={isEmailReplacementMode}&startSSOForType={startSSOForType}&ssoEmailHint={ssoEmailHint}"

  override val navType: DestinationStyle = FadeTransitionProvider

  fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EmailArguments {
    // The as? cast accepts only a Boolean, so a missing key or a value of another type falls to
    // the throw.
    val isEmailReplacementMode = savedStateHandle.get<Any?>("isEmailReplacementMode") as? Boolean ?: throw RuntimeException("'isEmailReplacementMode' argument is not mandatory and not nullable but was not present!")
    // Read through the same nav type that args declares and buildRoute serializes with, so the
    // stored and read forms agree.
    val startSSOForType = EnumNavTypes.authProvider.get(savedStateHandle, "startSSOForType")
    val ssoEmailHint: String? = savedStateHandle.get<String>("ssoEmailHint")
    return EmailArguments(
      isEmailReplacementMode =  isEmailReplacementMode,
      startSSOForType =  startSSOForType,
      ssoEmailHint = ssoEmailHint
    )
  }

   /**
    * Always writes all three query keys, even for null arguments, so the route keeps the shape of
    * routePattern. Example: buildRoute(true) yields email_screen?isEmailReplacementMode=true, then
    * the serialized null provider, then &ssoEmailHint=%02null%03.
    */
   fun buildRoute(
    isEmailReplacementMode: Boolean = false,
    startSSOForType: AuthProvider? = null,
    ssoEmailHint: String? = null
  ): NavDirectionImpl = NavDirectionImpl(buildString {
      // Written out rather than taken from baseRoute, so the two strings must stay equal.
      append("email_screen?")
      append("isEmailReplacementMode=${isEmailReplacementMode.toString()}")
      append("&startSSOForType=${EnumNavTypes.authProvider.serialize(startSSOForType)}")
      // Null, empty and placeholder-equal values get markers so they survive the route parsing
      append("&ssoEmailHint=")
      append(
        when {
          // The null check must come first because the later branches call into the hint. Example:
          // a hint equal to "{ssoEmailHint}" becomes %02def%03 followed by its encoded form, and
          // "" becomes %02%03.
          ssoEmailHint == null -> "%02null%03"
          "{ssoEmailHint}" == ssoEmailHint -> "%02def%03" + RouteEncoder.encode(ssoEmailHint)
          ssoEmailHint.isEmpty() -> "%02%03"
          else -> RouteEncoder.encode(ssoEmailHint)
        }
      )
  })

  override val deepLinks: List<NavDeepLink>
    get() = emptyList()

  override val args: List<NamedNavArgument>
    get() = listOf(
      navArgument("isEmailReplacementMode") { type = NavType.BoolType },
      navArgument("startSSOForType") { type = EnumNavTypes.authProvider; nullable = true; defaultValue = null },
      navArgument("ssoEmailHint") { type = ArgReaders.stringReader; nullable = true; defaultValue = null },
    )

  /**
   * A null bundle fails at the first read with the same exception as a missing flag; ssoEmailHint
   * goes through the string reader declared in args.
   */
  override fun restoreState(bundle: Bundle?): EmailArguments {
    val isEmailReplacementMode = bundle?.get("isEmailReplacementMode") as? Boolean ?: throw RuntimeException("'isEmailReplacementMode' argument is not mandatory and not nullable but was not present!")
    val startSSOForType = EnumNavTypes.authProvider.get("startSSOForType", bundle)
    val ssoEmailHint = bundle?.let { ArgReaders.stringReader.read("ssoEmailHint", it) }
    return EmailArguments(
      isEmailReplacementMode =  isEmailReplacementMode,
      startSSOForType =  startSSOForType,
      ssoEmailHint = ssoEmailHint
    )
  }

  @Composable
  override fun DestinationScope<EmailArguments>.render():Unit {
    EmailScreen(
      )
  }
}
