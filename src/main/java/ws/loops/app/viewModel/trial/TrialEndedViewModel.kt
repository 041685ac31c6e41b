/*
 * Drives the screen shown when a trial has ended. It tracks the screen entry, then launches four
 * load tasks concurrently on the IO dispatcher. Billing info starts from the route arguments and
 * is fetched only for the "ClientRemoteConfigC" cohort when none was passed. The pricing plans
 * link is likewise fetched once for that cohort and then used to build checkout links. The screen
 * state starts as either a cohort compare state or a plain compare state, chosen by the
 * organization's remote config name. Trial enablement and extension expiry are exposed as streams
 * with initial values.
 */
package ws.loops.app.viewModel.trial

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import channelfactory.channel
import coroutines.launch
import data.DataStore
import dispatch.DispatcherProvider
import flows.mapLatest
import flows.mutableValueStream
import flowstate.toValueStream
import immutable.emptyPersistentList
import java.net.URLDecoder
import java.util.Locale
import locale.CountryUtils
import logging.Logger
import metrics.MetricsEvent
import metrics.MetricsProvider
import model.OrganizationStatus
import navargs.decodeRoute
import navigation.Navigator
import providers.ActivityProvider
import providers.FirebaseProvider
import session.LoggedInComponentManager
import trial.BillingInfoLoadTask
import trial.BillingInfoTransform
import trial.CompareCohortScreenState
import trial.CompareScreenState
import trial.ExtensionExpiredTransform
import trial.OrganizationLoadTask
import trial.PricingPlansLoadTask
import trial.TrialDataInitializer
import trial.TrialEnabledTransform
import trial.TrialStatusLoadTask
import trialroutes.TrialEndedRoute
import ws.loops.app.model.remoteConfig.trial.TrialEndedData
import ws.loops.common.messaging.api.ContentProvider
import ws.loops.common.messaging.api.PrivateOrganizationProvider
import ws.loops.common.network.BillingEndpoint
import ws.loops.common.network.PlanKey
import ws.loops.common.network.TrialEndpoint

public class TrialEndedViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: Navigator,
    private val loggedInComponentManager: LoggedInComponentManager,
    private val savedStateHandle: SavedStateHandle,
    private val dispatcherProvider: DispatcherProvider,
    private val metricsProvider: MetricsProvider,
    private val billingEndpoint: BillingEndpoint,
    private val trialEndpoint: TrialEndpoint,
    private val dataStore: DataStore,
    private val firebaseProvider: FirebaseProvider,
    private val contentProvider: ContentProvider,
) : BaseViewModel(context, activityProvider, navigator) {

    var checkoutLink: String? = null

    private var pricingPlansLink: String? = null

    private var extensionExpired = false

    private val privateOrganizationProvider: PrivateOrganizationProvider =
        loggedInComponentManager.privateOrganizationProvider()
    /**
     * Compared against "ClientRemoteConfigC" during screen state setup and in both fetch methods
     * to select the cohort-specific path.
     */
    private val remoteConfigName = privateOrganizationProvider.remoteConfigName()

    /**
     * Seeded with the billing info decoded from the route; fetchBillingInfo only makes a request
     * while this is still null.
     */
    private val billingInfoState = mutableValueStream(
        decodeRoute(TrialEndedRoute::class.java, savedStateHandle).billingInfo,
    )

    public val billingInfoFlow =
        billingInfoState
            .mapLatest(
                BillingInfoTransform(2, null),
            )
            .toValueStream(
                viewModelScope,
                emptyPersistentList(),
            )

    private val pricingPlansState = mutableValueStream<String?>(
        null,
    )

    /**
     * Reads as false until the preferences flow emits and TrialEnabledTransform maps it.
     */
    public val trialEnabledFlow =
        dataStore
            .preferencesFlow()
            .mapLatest(TrialEnabledTransform(context, null))
            .toValueStream(
                viewModelScope,
                false,
            )

    /**
     * Each lazy wraps a TrialDataInitializer with a different index. Only the one the screen state
     * needs is forced during construction.
     */
    private val compareData = lazy(TrialDataInitializer(this, 0))

    private val extendData = lazy(TrialDataInitializer(this, 1))

    private val compareCohortData = lazy(TrialDataInitializer(this, 2))

    private val planExtendedData = lazy(TrialDataInitializer(this, 3))

    private val isSubmitting = mutableValueStream(
        false,
    )

    private val selectedPlan = savedStateHandle.d(
        PlanKey.Essential,
        "TRIAL_ENDED_PLAN_KEY",
    )

    /**
     * Must be declared after the lazy properties above, because building it forces one of them
     * during construction, and an earlier declaration would read an uninitialized delegate. The
     * cast expects that cohort's initializer to return the matching data class.
     */
    private val screenState = savedStateHandle.d(
        if (remoteConfigName == "ClientRemoteConfigC") {
            CompareCohortScreenState(compareCohortData.value as TrialEndedData.CompareCohortCData)
        } else {
            CompareScreenState(compareData.value as TrialEndedData.CompareData)
        },
        "TRIAL_ENDED_SCREEN_STATE",
    )

    val eventChannel = channel<Any>(Int.MAX_VALUE)

    /**
     * The initial value is read synchronously. If fetching the private organization fails, the
     * error is logged, the organization is taken as null, and the stream starts at false. It
     * starts true only for status ExtensionExpired.
     */
    val extensionExpiredFlow = privateOrganizationProvider.observePrivateOrganization()
        .mapLatest(ExtensionExpiredTransform(2, null))
        .toValueStream(
            viewModelScope,
            privateOrganizationProvider.getPrivateOrganization().getOrElse {
                Logger.e(it, "failed to get private organization")
                null
            }?.status == OrganizationStatus.ExtensionExpired,
        )

    init {
        // Tracking happens before the loads are launched; the four tasks then run concurrently,
        // with no ordering among them.
        metricsProvider.track(MetricsEvent.TrialEndedScreenEntered, null)

        viewModelScope.launch(dispatcherProvider.io, block = BillingInfoLoadTask(this, null))

        viewModelScope.launch(dispatcherProvider.io, block = TrialStatusLoadTask(this, null))

        viewModelScope.launch(dispatcherProvider.io, block = PricingPlansLoadTask(this, null))

        viewModelScope.launch(dispatcherProvider.io, block = OrganizationLoadTask(this, null))
    }

    /**
     * Returns early for other cohorts or when billing info is already present, for example from
     * the route. On success, the compare-and-set loop retries until the response's info replaces
     * the last value it read. Any failure in the country lookup or the request is logged and shown
     * as an error message.
     */
    suspend fun fetchBillingInfo() {
        if (remoteConfigName != "ClientRemoteConfigC" || billingInfoState.value != null) {
            return
        }
        runCatching {
            // Lowercased with Locale.ROOT, so the code sent does not depend on the device locale.
            val countryCode = CountryUtils.getCountryCode(context).lowercase(Locale.ROOT)
            val response = billingEndpoint.getBillingData(countryCode).getOrThrow()
            // Atomically replaces the cached billing info
            do {
                val current = billingInfoState.value
            } while (!billingInfoState.compareAndSet(current, response.billingInfo))
        }.onFailure {
            Logger.e(it, "failed to get billing info")
            showError(context.getString(2131887335))
        }
    }

    /**
     * For the cohort this runs at most one successful request, because a non-null link skips the
     * call. Failures are only logged and leave the link null, so buildCheckoutLink keeps returning
     * null.
     */
    suspend fun fetchPricingPlansLink() {
        if (remoteConfigName != "ClientRemoteConfigC" || pricingPlansLink != null) {
            return
        }
        runCatching {
            val response = billingEndpoint.getPricingPlansParams().getOrThrow()
            // The params arrive URL-encoded and are decoded as UTF-8 before being stored.
            pricingPlansLink = URLDecoder.decode(response.params, Charsets.UTF_8.name())
        }.onFailure {
            Logger.e(it, "failed to get pricing plans link")
        }
    }

    // Inserts the checkout path for the plan in front of the query string
    fun buildCheckoutLink(planKey: PlanKey): String? {
        // Returns null until fetchPricingPlansLink has stored a link. Example: for "plans?a=1" and
        // a key printing as Essential, "?" is at index 5, and inserting there gives
        // "plans/checkout/Essential?a=1".
        val link = pricingPlansLink ?: return null
        val index = link.indexOf("?")
        return link.replaceRange(index, index, "/checkout/$planKey")
    }

}
