package ws.loops.app.viewModel.pickLocation

import analytics.MetricsProvider
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.pickLocation.CollectLocationsAction
import app.pickLocation.ObserveLocationAction
import app.navigation.args.ChannelIdOnlyArgs
import auth.DispatcherProvider
import app.coroutines.BaseActivityViewModel
import com.facebook.imagepipeline.nativecode.c_2
import app.di.LoggedInComponentManager
import flowstate.toStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.util.continuation.LocationClient
import app.navigation2.NavigationManager
import app.coroutines2.PlaceLocator
import app.sync.ActivityProvider
import ui.createNavArgs
import ws.loops.common.messaging.api.MessageProvider

/**
 * ViewModel for handling location selection and search functionality.
 */
class PickLocationViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    private val googlePlacesProvider: PlaceLocator,
    navigator: NavigationManager,
    loggedInComponentManager: LoggedInComponentManager,
    // Inject static parameters from the navigation graph
    private val savedStateHandle: SavedStateHandle,
    private val locationProvider: LocationClient,
    // Inject Analytics Provider
    private val metricsProvider: MetricsProvider,
    // Inject Dispatchers
    private val dispatcherProvider: DispatcherProvider
) : BaseActivityViewModel(context, activityProvider, navigator) {
    /**
     * Holds only the most recent search, so the next searchPlaces call can cancel it. It is null
     * before the first search.
     */
    var locationJob: Job? = null

    private val messageProvider: MessageProvider

    /**
     * Fixed for the lifetime of the ViewModel. placeSuggestions observes this id.
     */
    private val placeId: String

    // Location suggestions flow
    val placeSuggestions: StateFlow<Any?>

    val locationEvents: Channel<Any?>

    // Search input
    private val searchQuery: MutableStateFlow<String?>

    val searchInput: Flow<String?>
    /**
     * An empty list means no place has been selected.
     */
    val selectedPlace: MutableStateFlow<List<Any>>

    /**
     * Location Permission Denied Dialog State
     * Tracks whether the dialog to show location permission is denied.
     */
    val locationPermissionDeniedDialog: StateFlow<Boolean>

    init {
        messageProvider = loggedInComponentManager.getMessageProvider()

        // Retrieve the channel ID from the navigation arguments
        placeId = createNavArgs(
            ChannelIdOnlyArgs::class.java,
            savedStateHandle
        ).channelId

        // With Eagerly, upstream collection starts at once and keeps running until viewModelScope
        // is cancelled, even when nothing collects.
        placeSuggestions = loggedInComponentManager.getChannelProvider().observeById(placeId)
            .toStateFlow(
                scope = viewModelScope,
                started = SharingStarted.Eagerly
            )

        // Unbounded event channel
        locationEvents = c_2.h(Int.MAX_VALUE, null, 6)
        // Starts as null so that searchInput emits nothing before the first query. An empty string
        // is not filtered out.
        searchQuery = MutableStateFlow(null)

        this.searchInput = this.searchQuery.filter { it != null }

        // Initialize selected place flow
        this.selectedPlace = MutableStateFlow(emptyList())

        // Saved state keeps the dialog state across configuration changes
        this.locationPermissionDeniedDialog = savedStateHandle
            .getStateFlow("locationPermissionDeniedDialog", false)

        // Location observation starts at construction and stops only when viewModelScope is
        // cancelled.
        viewModelScope.launch(dispatcherProvider.background) {
            ObserveLocationAction()
        }
    }

    /**
     * Starts a new location search, cancelling the previous one.
     */
    fun searchPlaces() {
        // Cancel any existing search operation
        this.locationJob?.cancel(null)

        // Launch new location search job
        this.locationJob = viewModelScope.launch(dispatcherProvider.background) {
            // Cancellation is cooperative, so the previous search may still be finishing while
            // this one starts.
            CollectLocationsAction()
        }
    }
}
