/*
 * A single callable whose caseIndex picks which of several jobs it does: back stack moves, reading
 * the current route, slider and zoom values, enterprise sign-in clicks for two onboarding view
 * models, and Realm sync subscriptions. Each case casts captured, handle and arg to the types it
 * needs, so a mismatched argument fails with a ClassCastException at the cast. Any index outside 0
 * to 7 falls through to the subscription branch.
 */
package app.navigation2

import androidx.compose.runtime.MutableFloatState
import androidx.lifecycle.viewModelScope
import app.auth.AuthProvider
import app.nav2.Labeled
import app.email.EnterpriseSignInCoroutine
import app.metrics.AnalyticsEvent
import app.navigation.NavController
import app.otp.OtpEnterpriseSignInCoroutine
import app.sync.ProfileCache
import app.zoom.ZoomState
import io.realm.kotlin.Realm
import io.realm.kotlin.mongodb.sync.MutableSubscriptionSet
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.onboarding.email.EmailViewModel
import ws.loops.app.viewModel.onboarding.otp.EmailOtpViewModel
import ws.loops.common.store.realm.model.RLOrganization
import ws.loops.common.store.realm.model.RLPrivateOrganization
import ws.loops.common.store.realm.model.RLPublicUserProfile

class NavigationEventHandler(
    val captured: Any?,
    val caseIndex: Int
) : (Any, Any) -> Unit {
    override fun invoke(handle: Any, arg: Any) {
        when (caseIndex) {
            // Case 0
            0 -> {
                val onDone = captured as (() -> Unit)?
                val navController = arg as NavController

                val currentRoute = navController.currentEntry()?.destination?.route

                // When already on bottom_bar_screen nothing is popped; otherwise the stack is
                // popped down to it, and the false keeps that screen itself.
                if (currentRoute != "bottom_bar_screen") {
                    navController.popBackStack("bottom_bar_screen", false)
                }

                onDone?.invoke()
            }
            // Case 1
            1 -> {
                val direction = captured as Labeled
                val currentNavController = arg as NavController
                // PopUpNavigation case 0 pops up to and including the graph's start destination
                // with launchSingleTop set, so direction opens as the single screen left.
                currentNavController.navigate(
                    direction.label,
                    PopUpNavigation(currentNavController, 0)
                )
            }
            // Case 2
            2 -> {
                val inlineRoute = captured as String
                val currentNavController = arg as NavController
                // PopUpNavigation case 1 clears the back stack and turns on restoreState and
                // launchSingleTop before inlineRoute is opened.
                currentNavController.navigate(
                    inlineRoute,
                    PopUpNavigation(currentNavController, 1)
                )
            }
            // Case 3
            3 -> {
                val onCurrentScreenKnown = captured as (String?) -> Any?
                val currentNavController = arg as NavController
                // This is null when there is no current entry, and that null is passed on to the
                // callback.
                val currentRoute = currentNavController.currentEntry()?.destination?.route
                onCurrentScreenKnown(currentRoute)
            }
            // Case 4
            4 -> {
                val sliders = captured as Array<MutableFloatState>
                val newScale = handle as Float
                // arg is a 1-based slider number. Values below 1 are clamped to 1, so 0 and -3
                // both write sliders[0], while a value above sliders.size still throws.
                val v = (arg as Int).coerceAtLeast(1)
                sliders[v - 1].floatValue = newScale
            }
            // Case 5
            5 -> {
                (captured as ZoomState).scaleState.value = handle as Float
            }
            // Case 6
            6 -> {
                val viewModel = captured as EmailViewModel
                val provider = handle as AuthProvider
                // The event is chosen by the provider's ordinal: 0, 1 and 2 map to Google,
                // Microsoft and SSO. Any other provider throws before anything is tracked, reset
                // or launched.
                val event = when (provider.ordinal) {
                    0 -> AnalyticsEvent.OnboardingEmailEnterpriseContinueWithGoogleClicked
                    1 -> AnalyticsEvent.OnboardingEmailEnterpriseContinueWithMicrosoftClicked
                    2 -> AnalyticsEvent.OnboardingEmailEnterpriseContinueWithSSOClicked
                    else -> throw IllegalArgumentException("unexpected type $provider")
                }
                viewModel.analyticsTracker.track(event, null)
                viewModel.resetError()
                // Loading is set before the launch, so the flag is already true while the sign-in
                // coroutine runs on the default dispatcher.
                viewModel.isLoading.update { true }
                viewModel.viewModelScope.launch(
                    viewModel.dispatcherProvider.default,
                    block = EnterpriseSignInCoroutine(viewModel, provider)
                )
            }
            // Case 7
            7 -> {
                val viewModel = captured as EmailOtpViewModel
                val provider = handle as AuthProvider
                // Unlike case 6, the error is cleared before the event is chosen, so an
                // unsupported provider still resets it before throwing.
                viewModel.resetError()
                val event = when (provider.ordinal) {
                    0 -> AnalyticsEvent.OnboardingEmailOtpEnterpriseContinueWithGoogleClicked
                    1 -> AnalyticsEvent.OnboardingEmailOtpEnterpriseContinueWithMicrosoftClicked
                    2 -> AnalyticsEvent.OnboardingEmailOtpEnterpriseContinueWithSSOClicked
                    else -> throw IllegalArgumentException("unexpected type $provider")
                }
                viewModel.analyticsTracker.track(event, null)
                viewModel.isLoading.update { true }
                viewModel.viewModelScope.launch(
                    viewModel.dispatcherProvider.default,
                    block = OtpEnterpriseSignInCoroutine(viewModel, provider)
                )
            }
            // Case 8
            else -> {
                val bar = captured as ProfileCache
                val subscriptions = handle as MutableSubscriptionSet
                val realm = arg as Realm
                // Each add takes a name, and the subscription set is populated in this order:
                // profiles, then one private organization per user, then organizations.
                subscriptions.add(
                    realm.query(RLPublicUserProfile::class, bar.publicProfileQuery()),
                    "PublicUserProfile"
                )
                val accounts = bar.accountStore
                // Adds one PrivateOrganization subscription per user id, each with a name of its
                // own.
                for (userId in accounts.userIds()) {
                    subscriptions.add(
                        realm.query(RLPrivateOrganization::class, "ANY subs = \$0", userId),
                        "PrivateOrganization-$userId"
                    )
                }
                // The Organization subscription is added only when there is at least one
                // organization id, so an empty list adds nothing.
                if (accounts.organizationIds().isNotEmpty()) {
                    val query = ProfileCache.organizationQuery(accounts.organizationIds())
                    subscriptions.add(realm.query(RLOrganization::class, query), "Organization")
                }
            }
        }
    }
}
