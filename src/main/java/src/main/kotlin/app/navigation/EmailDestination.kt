package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import app.model2.AuthProvider
import app.nav2.DestinationTransition
import app.nav2.NavDirectionImpl
import app.navigation.args.EmailArguments
import app.theme.FadeTransitionProvider
import app.theme.NavArgumentFactory
import destinations.NavEntryScope
import app.onboarding.email.EmailScreen
import navargs.ArgReaders
import navargs.NamedNavArgument
import navtypes.EnumNavTypes
import routeutil.RouteEncoder
import screens.direction

object EmailDestination : Factory {
  override val route: String = "email_screen"

  /**
   * All three arguments are query parameters. That is why buildRoute can give each one a default.
   */
  override val routePattern = "${route}?isEmailReplacementMode={isEmailReplacementMode}&startSSOForType={startSSOForType}&ssoEmailHint={ssoEmailHint}"

  override val navigator: DestinationTransition = FadeTransitionProvider.instance

  /**
   * Only isEmailReplacementMode is required. startSSOForType and ssoEmailHint stay null when they
   * are absent.
   */
  fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EmailArguments {
    val isEmailReplacementMode = savedStateHandle.get<Any?>("isEmailReplacementMode") as? Boolean ?: throw RuntimeException("'isEmailReplacementMode' argument is not mandatory and not nullable but was not present!")
    // The nullable cast lets a missing provider pass through as null instead of failing the cast.
    val startSSOForType = EnumNavTypes.authProvider.get(savedStateHandle, "startSSOForType") as AuthProvider?
    val ssoEmailHint: String? = savedStateHandle.get<String>("ssoEmailHint")
    return EmailArguments(
      isEmailReplacementMode =  isEmailReplacementMode,
      startSSOForType =  startSSOForType,
      ssoEmailHint = ssoEmailHint
    )
  }

   /**
    * The defaults give false, null and null. The query keys appended below must match
    * routePattern.
    */
   fun buildRoute(
    isEmailReplacementMode: Boolean = false,
    startSSOForType: AuthProvider? = null,
    ssoEmailHint: String? = null
  ): NavDirectionImpl = direction(buildString {
      append("email_screen?")
      append("isEmailReplacementMode=${isEmailReplacementMode.toString()}")
      // startSSOForType goes through the enum serializer even when it is null, so the key is
      // always present.
      append("&startSSOForType=${EnumNavTypes.authProvider.serialize(startSSOForType)}")
      // Null, empty and placeholder-equal values get markers so they survive the route parsing
      append("&ssoEmailHint=")
      append(
        when {
          // Null is checked first, so the later branches can treat ssoEmailHint as non-null.
          ssoEmailHint == null -> "%02null%03"
          "{ssoEmailHint}" == ssoEmailHint -> "%02def%03" + RouteEncoder.encode(ssoEmailHint)
          // Checked after the placeholder case. An empty hint gets its own marker instead of an
          // empty value.
          ssoEmailHint.isEmpty() -> "%02%03"
          else -> RouteEncoder.encode(ssoEmailHint)
        }
      )
  })

  override val options: List<NavOption>
    get() = emptyList()

  override val routes: List<NamedNavArgument>
    get() = listOf(
      NavArgumentFactory.argument(26, "isEmailReplacementMode"),
      NavArgumentFactory.argument(27, "startSSOForType"),
      NavArgumentFactory.argument(28, "ssoEmailHint"),
    )

  /**
   * Only isEmailReplacementMode throws when it is missing. A null bundle leaves ssoEmailHint null.
   */
  override fun restoreState(bundle: Bundle?): EmailArguments {
    val isEmailReplacementMode = bundle?.get("isEmailReplacementMode") as? Boolean ?: throw RuntimeException("'isEmailReplacementMode' argument is not mandatory and not nullable but was not present!")
    val startSSOForType = EnumNavTypes.authProvider.get("startSSOForType", bundle) as AuthProvider?
    val ssoEmailHint = bundle?.let { ArgReaders.stringReader.read("ssoEmailHint", it) as String? }
    return EmailArguments(
      isEmailReplacementMode =  isEmailReplacementMode,
      startSSOForType =  startSSOForType,
      ssoEmailHint = ssoEmailHint
    )
  }

  @Composable
  override fun NavEntryScope.render():Unit {
    EmailScreen(
      )
  }
}
