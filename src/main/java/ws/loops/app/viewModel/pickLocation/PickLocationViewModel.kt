package ws.loops.app.viewModel.pickLocation

import analytics.MetricsProvider
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.pickLocation.CollectLocationsAction
import app.navigation.args.ChannelIdOnlyArgs
import app.auth.DispatcherProvider
import app.coroutines.BaseActivityViewModel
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
import analytics2.AnalyticsEvent
import app.pickLocation.ReverseGeocodeAction
import app.pickLocation.SendLocationMessage
import logging2.AppLogger

/**
 * ViewModel for handling location selection and search functionality.
 */
class PickLocationViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    val googlePlacesProvider: PlaceLocator,
    navigator: NavigationManager,
    loggedInComponentManager: LoggedInComponentManager,
    // Inject static parameters from the navigation graph
    private val savedStateHandle: SavedStateHandle,
    val locationProvider: LocationClient,
    // Inject Analytics Provider
    val metricsProvider: MetricsProvider,
    // Inject Dispatchers
    val dispatcherProvider: DispatcherProvider
) : BaseActivityViewModel(context, activityProvider, navigator) {
    /**
     * Holds only the most recent search, so the next searchPlaces call can cancel it. It is null
     * before the first search.
     */
    var locationJob: Job? = null

    val messageProvider: MessageProvider

    /**
     * Fixed for the lifetime of the ViewModel. placeSuggestions observes this id.
     */
    val placeId: String

    // Location suggestions flow
    val placeSuggestions: StateFlow<ws.loops.common.model.Channel?>

    val locationEvents: Channel<Any?>

    // Search input
    val searchQuery: MutableStateFlow<Location?>

    val searchInput: Flow<Location?>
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
        locationEvents = Channel(Channel.UNLIMITED)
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
            if (hasLocationPermission()) searchPlaces()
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
            CollectLocationsAction(this@PickLocationViewModel)()
        }
    }

    /** The screen's saved state, where the denied-permission dialog's flag is kept. */
    val stateHandle: SavedStateHandle get() = savedStateHandle

    /** Whether the app holds the device's location permission (coarse or fine). */
    fun hasLocationPermission(): Boolean = LOCATION_PERMISSIONS.any {
        context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
    }

    /** The location permission request's answer: granted starts the location updates, denied shows the dialog. */
    fun onLocationPermissionResult(result: Map<String, Boolean>) {
        if (result.values.any { it }) onLocationPermissionGranted() else onLocationPermissionDenied()
    }

    fun onLocationPermissionGranted() {
        metricsProvider.reportMetric(AnalyticsEvent.LocationPermissionApproved, null)
        savedStateHandle["locationPermissionDeniedDialog"] = false
        startLocationUpdates()
    }

    fun onLocationPermissionDenied() {
        metricsProvider.reportMetric(AnalyticsEvent.LocationPermissionDenied, null)
        savedStateHandle["locationPermissionDeniedDialog"] = true
    }

    fun onLocationPermissionDialogDismiss() {
        savedStateHandle["locationPermissionDeniedDialog"] = false
    }

    /** Starts following the device's location (a new search of it). */
    fun startLocationUpdates() = searchPlaces()

    /** A new fix of the device's location becomes the one that the share button sends. */
    fun onLocationUpdate(location: Location) {
        searchQuery.value = location
    }

    /** The map follows the fix (it shows searchInput, the latest one). */
    fun showLocation(location: Location) {
        AppLogger.d("Location shown: ${location.latitude},${location.longitude}")
    }

    /** Sends the device's current location, with the address found there, to the loop; nothing before a fix. */
    fun onShareCurrentLocationClick() {
        val location = searchQuery.value ?: return
        val channel = placeSuggestions.value
        if (channel != null) {
            viewModelScope.launch(dispatcherProvider.default) { ReverseGeocodeAction(this@PickLocationViewModel, location, channel)() }
        } else {
            AppLogger.d("Couldn't fetch channel $placeId")
        }
    }

    /** Sends a place (its coordinates, address and name) to the loop. */
    fun onPlaceSelected(latitude: String, longitude: String, address: String, name: String) {
        val channel = placeSuggestions.value
        if (channel != null) {
            viewModelScope.launch(dispatcherProvider.io) {
                SendLocationMessage(this@PickLocationViewModel, channel, latitude, longitude, address, name)()
            }
        } else {
            AppLogger.d("Couldn't fetch channel $placeId")
        }
    }

    companion object {
        /** Coarse and fine location, requested together. */
        val LOCATION_PERMISSIONS = listOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
    }
}
