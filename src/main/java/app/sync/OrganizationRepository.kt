/*
 * Fetches the organizations available to the user, matched by their contacts' phone numbers, and
 * keeps the list in a state flow. fetchOrganizationsWithRetry calls fetchAvailableOrganizations
 * and publishes the result into _organizations. From that list, organizations resolves contacts
 * through OrganizationContactsLoader, and pendingOrganizations filters by requestInProcess.
 * setOrganizationSelected edits the same list, so it needs a completed fetch first.
 */
package app.sync

import android.content.Context
import app.auth.DispatcherProvider
import app.auth.TokenManager
import app.theme.UserPreferencesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.common.network.OnboardingEndpoint
import ws.loops.common.network.OnboardingEndpoint.OrganizationData
import kotlin.time.Duration.Companion.milliseconds

class OrganizationRepository(
    context: Context,
    private val firebaseToken: TokenManager,
    private val contactsProvider: ContactsSyncManager,
    private val dataStore: UserPreferencesRepository,
    private val onboardingEndpoint: OnboardingEndpoint,
    dispatcherProvider: DispatcherProvider,
) {
    private val coroutineScope = CoroutineScope(dispatcherProvider.io)
    /**
     * Null means nothing has been fetched yet. An empty list means that no contacts were found or
     * that every retry failed.
     */
    private val _organizations = MutableStateFlow<List<OrganizationData>?>(null)

    /**
     * mapLatest cancels work on an older list when a newer one arrives. Eagerly starts collecting
     * at construction, so the value stays null until the first list has been processed.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val organizations = _organizations
        .mapLatest(
            OrganizationContactsLoader(context),
        ).stateIn(
            coroutineScope,
            SharingStarted.Eagerly,
            null,
        )

    /** The organizations as fetched (null until loaded), before their contacts are resolved. */
    val organizationsState: MutableStateFlow<List<OrganizationData>?> get() = _organizations

    /** The organizations whose join request is in process. */
    val pendingOrganizations = _organizations.map { list -> list?.filter { it.requestInProcess } }

    suspend fun fetchAvailableOrganizations(
        force: Boolean = false,
    ): Result<List<OrganizationData>> {
        // Already loaded organizations are reused unless a reload is forced.
        val cachedOrganizations = _organizations.value
        // An empty cached list counts as not loaded and is fetched again even without force.
        if (!cachedOrganizations.isNullOrEmpty() && !force) {
            return Result.success(cachedOrganizations)
        }

        return runCatching {
            val token = firebaseToken.claims.first()
            val customEmail = token["custom_email"] as? String

            // A custom_email claim that is not a String is ignored. An empty onboarding email
            // counts as missing, and checkNotNull then throws, which runCatching turns into a
            // failed result.
            val email = customEmail ?: checkNotNull(
                dataStore.getOnboardingEmail().ifEmpty { null },
            ) { "email is null" }
            contactsProvider.refreshContacts().getOrThrow()

            // Maps every phone number to its contact's name. If two contacts share a number, the
            // later contact's name is kept.
            val contacts = contactsProvider.contactsState.value.flatMap {
                it.phoneNumbers.associate { number ->
                    number.phoneNumber to it.name
                }.toList()
            }.associate { it.first to it.second }
            // Succeeds with an empty list without calling the endpoint.
            if (contacts.isEmpty()) {
                AppLogger.info("no contacts found, skipping...")
                return@runCatching emptyList()
            }

            onboardingEndpoint.getAvailableOrganizations(
                email = email,
                contactNames = contacts,
            ).getOrThrow().organizations.sortedBy {
                // Ascending sort then reverse puts the organization with the most joined members among the
                // contacts first.
                it.contacts.size
            }.reversed()
        }.onFailure {
            AppLogger.error("failed to get available organizations", it)
        }
    }

    /**
     * Makes one attempt plus up to maxRetries more, waiting 300 ms after each failure, including
     * the last. Success replaces _organizations. Once the retries run out, _organizations becomes
     * an empty list and the error is returned as a failure. For example, maxRetries = 2 allows
     * three attempts.
     */
    suspend fun fetchOrganizationsWithRetry(
        maxRetries: Int,
        force: Boolean = false,
    ): Result<Unit> {
        return runCatching<Unit> {
            fetchAvailableOrganizations(
                force = force,
            ).onSuccess { organizations ->
                _organizations.update {
                    organizations
                }
                // Returns from the whole function out of the inline lambda, so onFailure is
                // skipped.
                return Result.success(Unit)
            }.onFailure {
                delay(300.milliseconds)

                if (maxRetries <= 0) {
                    _organizations.update {
                        emptyList()
                    }
                    // The surrounding runCatching catches this and returns it as the failure.
                    throw it
                }

                AppLogger.warn("failed to get available organizations, retrying...", it)
                return fetchOrganizationsWithRetry(
                    maxRetries = maxRetries - 1,
                    force = force,
                )
            }
        }
    }

    fun setOrganizationSelected(
        id: String,
        selected: Boolean,
    ) {
        // A null list counts as empty, so calling this before any fetch fails the check below.
        val currentOrganizations = _organizations.value.orEmpty()
        val currentOrganizationIndex = currentOrganizations.indexOfFirst { organization ->
            organization.id == id
        }

        check(currentOrganizationIndex != -1) {
            "organization $id not found"
        }

        // The index is looked up again in the list being updated, so a list replaced since the
        // lookup above is still updated correctly.
        _organizations.update { current ->
            current.orEmpty().toMutableList().also { organizations ->
                val index = organizations.indexOfFirst { organization ->
                    organization.id == id
                }
                check(index != -1) {
                    "organization $id not found"
                }
                // Writing a copy into a new list makes the state flow see a changed value and emit
                // it. update may rerun this block if the value changes concurrently.
                organizations[index] =
                    organizations[index].copy(
                        requestInProcess = selected,
                    )
            }
        }
    }
}
