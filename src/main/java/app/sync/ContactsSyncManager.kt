/*
 * Keeps phone-book contacts, the same contacts trimmed to numbers phoneNumberFormatter accepts,
 * and accounts from the auth provider as state flows. Two derived flows hide each entry whose id
 * matches an account id. Refreshes run on the IO scope, at construction and on each resume,
 * calling refreshContacts before refreshAuthProviders. Each state write makes combine recompute
 * the derived lists.
 */
package app.sync

import android.content.Context
import app.auth.DispatcherProvider
import app.auth.OnboardingViewModelOwner
import app.channel.UIContact
import app.di.LoggedInComponentManager
import app.media2.PhoneNumberChecker
import app.model2.PublicUserProfile
import app.signin.AuthProvider
import app.auth.onResume
import com.bumptech.glide.d_2
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging2.AppLogger
import messaging.PhoneBookContactsProvider

class ContactsSyncManager(
    private val context: Context,
    private val loggedInComponentManager: LoggedInComponentManager,
    private val phoneBookContactsProvider: PhoneBookContactsProvider,
    private val authProviderFactory: AuthProvider,
    private val phoneNumberFormatter: PhoneNumberChecker,
    private val applicationLifecycleObserver: OnboardingViewModelOwner,
    dispatcherProvider: DispatcherProvider,
) {
    private val scope = CoroutineScope(dispatcherProvider.io)
    /**
     * Used only by the startup refresh, so that refresh runs at most once per instance; the resume
     * path never reads it.
     */
    private val permissionRequested = AtomicBoolean(false)
    /**
     * Resolved on first use, which happens only in a refresh where d_2.c is non-null.
     */
    private val selfProfileLazy = lazy { loggedInComponentManager.userProfileRepository() }
    val contactsState: MutableStateFlow<List<UIContact>> = MutableStateFlow(emptyList())
    val organizationsState: MutableStateFlow<List<UIContact>> = MutableStateFlow(emptyList())
    val membersState: MutableStateFlow<List<PublicUserProfile>> = MutableStateFlow(emptyList())
    /**
     * For contact ids [a, b] and member ids [b] this yields [a]. Eagerly starts collecting at
     * construction, so the value stays current without subscribers and starts empty.
     */
    val visibleContacts = combine(contactsState, membersState) { contacts, members ->
        contacts.filter { contact -> members.none { member -> member.id == contact.id } }
    }.stateIn(scope, SharingStarted.Eagerly, emptyList())

    val visibleOrganizations = combine(organizationsState, membersState) { organizations, members ->
        organizations.filter { contact -> members.none { member -> member.id == contact.id } }
    }
        .stateIn(scope, SharingStarted.Eagerly, emptyList())

    /**
     * Refreshes on every resume and once at startup, each only while the contacts may be read.
     */
    init {
        // The outer coroutine only registers the callback; each qualifying resume launches its own
        // refresh, so refreshes may overlap.
        scope.launch {
            applicationLifecycleObserver.onResume {
                if (d_2.h0(context)) {
                    scope.launch {
                        refreshContacts()
                        refreshAuthProviders()
                    }
                }
            }
        }
        // Checked once here; when false, no startup refresh happens and refreshes come only from
        // resumes.
        if (d_2.h0(context)) {
            scope.launch {
                if (permissionRequested.compareAndSet(false, true)) {
                    refreshContacts()
                    refreshAuthProviders()
                }
            }
        }
    }

    /**
     * Returns a failure without touching state when d_2.h0(context) is false. Later errors are
     * caught into the result.
     */
    suspend fun refreshContacts(): Result<Unit> {
        if (!d_2.h0(context)) {
            return Result.failure(Exception("Contacts permission not granted"))
        }
        // Read once, so the same value decides both hasProfile and whether the profile is fetched.
        val activeProfileId = d_2.c
        return runCatching {
            val hasProfile = activeProfileId != null
            val userProfile = if (!hasProfile) {
                null
            } else {
                val result = selfProfileLazy.value.fetchActiveProfile()
                val exception = result.exceptionOrNull()
                // A failed fetch is logged and treated as no profile, yet hasProfile stays true,
                // so loadContacts gets true with a null profile.
                if (exception != null) {
                    AppLogger.errorWithThrowable("failed to get self profile", exception)
                }

                if (exception != null) {
                    null
                } else {
                    result.getOrNull()
                }
            }
            val foundContacts =
                phoneBookContactsProvider.loadContacts(userProfile, hasProfile)
            // Written before trimming, so if trimming throws, contactsState is new while
            // organizationsState keeps its old list and the error becomes the returned failure.
            this.contactsState.update {
                foundContacts
            }
            // Keep only contacts with numbers accepted by the formatter.
            val foundOrganizations = foundContacts
                .map { corContact ->
                    val mobileNumbers = corContact.phoneNumbers.filter {
                        phoneNumberFormatter.isMobileOrTollFree(it.phoneNumber)
                    }
                    // Numbers [m, x] with only m accepted give a copy holding [m]; none accepted
                    // drops the contact; all accepted keeps the same instance.
                    if (mobileNumbers.isEmpty()) {
                        return@map null
                    } else if (mobileNumbers.size != corContact.phoneNumbers.size) {
                        corContact.copy(phoneNumbers = mobileNumbers)
                    } else {
                        corContact
                    }
                }.filterNotNull()
            this.organizationsState.update { foundOrganizations }
        }
    }

    /**
     * Any throw from getCurrentAccount, loadAccounts or getOrThrow becomes a failure and leaves
     * membersState unchanged.
     */
    suspend fun refreshAuthProviders(): Result<List<PublicUserProfile>> = runCatching {
        @Suppress("UNCHECKED_CAST")
        val accounts = authProviderFactory.getCurrentAccount().loadAccounts().getOrThrow() as List<PublicUserProfile>
        this.membersState.update { accounts }
        accounts
    }
}
