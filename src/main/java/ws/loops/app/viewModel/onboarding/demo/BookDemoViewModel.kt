/*
 * Supplies the URL for the book-a-demo onboarding screen. The base URL comes from the navigation
 * route decoded from the SavedStateHandle. On first creation the user's first name, last name and
 * e-mail are appended as query parameters, and the result is written back to the handle.
 * LoadBookDemoJob is then launched on the IO pool.
 */
package ws.loops.app.viewModel.onboarding.demo

import analytics.MetricsEvent
import metrics.MetricsProvider

import android.net.Uri

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import base.BaseViewModel
import base.InterfaceProvider

import coroutines.DispatcherPool
import coroutines.Launcher

import demojobs.LoadBookDemoJob

import di.LoggedInComponentManager

import kotlinx.coroutines.flow.StateFlow

import kotlin.text.B_2

import logging2.AppLogger

import metrics.MetricsTracker

import model.UserProfile

import app.auth.DispatcherProvider

import routes.BookDemoRoute

import routing.RouteDecoder

import session.UserProfileStore

import storage.AppPreferences
import storage.OnboardingDataStore

public class BookDemoViewModel public constructor(
    stateHandle: SavedStateHandle,
    interfaceProvider: InterfaceProvider,
    metricsProvider: MetricsProvider,
    loggedInComponentManager: LoggedInComponentManager,
    dispatcherProvider: DispatcherProvider,
    dataStore: OnboardingDataStore,
    preferences: AppPreferences,
) : BaseViewModel(interfaceProvider) {

    private val metricsProvider: MetricsProvider
    private val dispatcherProvider: DispatcherProvider
    private val dataStore: OnboardingDataStore
    private val preferences: AppPreferences

    public val bookDemoUrl: StateFlow<String>

    init {
        this.metricsProvider = metricsProvider
        this.dispatcherProvider = dispatcherProvider
        this.dataStore = dataStore
        this.preferences = preferences
        // This is checked before getStateFlow because an existing key means the URL was saved
        // before this instance. It is not prefilled a second time, which would repeat the query
        // parameters.
        val urlRestored: Boolean = stateHandle.contains("bookDemoUrl")
        // The decoded route URL is only the initial value, used when the handle has no
        // "bookDemoUrl" entry.
        this.bookDemoUrl = stateHandle.getStateFlow<String>(
            "bookDemoUrl",
            (RouteDecoder.decode(BookDemoRoute::class.java, stateHandle) as BookDemoRoute).url,
        )

        val userState: UserProfileStore = loggedInComponentManager.userProfileStore()

        (metricsProvider as MetricsTracker).track(MetricsEvent.BookDemoScreenEntered, null)

        // Prefills the booking URL with the signed-in user's name and e-mail.
        Result.runCatching {
            // getOrThrow turns a failed profile result into an exception. The surrounding
            // runCatching catches and logs it, leaving bookDemoUrl at the unprefilled route URL.
            val firstAndLastName: UserProfile = (userState.profile().getOrThrow() as UserProfile)
            val fullName: String = firstAndLastName.name
            val firstName: String = B_2.a0(fullName, " ")
            // When B_2.s returns false for the full name and a space, the lastName parameter is
            // sent as an empty string.
            val lastName: String = if (B_2.s(fullName, " ", false)) {
                B_2.Y(fullName, " ")
            } else {
                ""
            }
            val email: String = firstAndLastName.email
            val url: String? = bookDemoUrl.value
            if (url != null && !urlRestored) {
                // Writing to the handle key, rather than keeping a local value, sends the new URL
                // to bookDemoUrl's collectors and keeps it for restoration.
                stateHandle["bookDemoUrl"] =
                    Uri.parse(url)
                        .buildUpon()
                        .appendQueryParameter("firstName", firstName)
                        .appendQueryParameter("lastName", lastName)
                        .appendQueryParameter("email", email).build().toString()
            }
        }.onFailure { throwable: Throwable ->
            AppLogger.error(throwable, "Failed to build book demo URL")
        }

        // This runs whether or not prefilling succeeded, because failures above are caught and
        // logged rather than thrown out of init.
        Launcher.launch(viewModelScope, DispatcherPool.io, null, LoadBookDemoJob(this, null), 2)
    }
}
