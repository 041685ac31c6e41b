/*
 * Builds a chain of StateFlows in a scope it owns, all starting from profile and contact sources.
 * userProfileState feeds identityState and sessionState, identityState feeds accountState,
 * uidState and avatarState, and the contact states combine contact lists with uidState and a
 * private selection derived from identityState. Each state is made by passing a combined flow, the
 * scope and an initial value to ExceptionLogger.stateIn. Kotlin runs property initializers and
 * init blocks in declaration order, so a state must be declared after every state it reads, or it
 * would see an uninitialized null field.
 */
package app.theme

import android.content.Context
import app.auth.DefaultDispatcherProvider
import app.auth.DispatcherProvider
import app.channel.sync.Connection
import app.channel.sync.DataSource
import app.common.ExceptionLogger
import app.contacts.ContactInfo
import app.debug.DebugMessages
import app.dispatch3.StoreCallbacks
import app.mappers.resolve
import app.media2.PhoneNumberChecker
import app.reflect.SelectorFunction
import app.store.states
import app.sync.ContactsSyncManager
import app.sync.ProfileRepository
import kotlinx.coroutines.flow.StateFlow

class ContactLookupStore(
    private val context: Context,
    publicUserProfileProvider: ProfileRepository,
    private val contactsProvider: ContactsSyncManager,
    private val storeFactory: Connection,
    private val phoneNumberFormatter: PhoneNumberChecker,
    dispatcherProvider: DispatcherProvider,
) {
    /**
     * The cast throws ClassCastException for any other DispatcherProvider implementation, before
     * the scope is built.
     */
    private val scope = run {
        // Only the default provider is expected here; its dispatcher backs the scope.
        dispatcherProvider as DefaultDispatcherProvider
        d9.b_2.k(app.jobs.X_2.c)
    }

    /**
     * It must be declared before profileState, whose data source is created from it.
     */
    private val store = StoreCallbacks(1, SelectorFunction(6), this)

    val profileState: StateFlow<Any> = run {
        // Although it is lazy, the data source is created during construction, because
        // dataSource.states() is evaluated as an argument right below.
        val dataSource by lazy<DataSource> { storeFactory.create(store, context) }
        // This is the only state here that starts from DebugMessages.empty() rather than an empty
        // list.
        ExceptionLogger.stateIn(
            d9.b_2.r0(listenForEvents(2, null), dataSource.states()),
            scope,
            DebugMessages.empty(),
        )
    }

    val userProfileState: StateFlow<Any> =
        ExceptionLogger.stateIn(
            d9.b_2.r0(createBusiness(this, null), publicUserProfileProvider.observeProfiles()),
            scope,
            emptyList(),
        )

    val identityState: StateFlow<Any> =
        ExceptionLogger.stateIn(
            d9.b_2.r0(configure(2, null), userProfileState),
            scope,
            emptyList(),
        )

    val accountState: StateFlow<Any> =
        ExceptionLogger.stateIn(
            d9.b_2.r0(integration(2, null), identityState),
            scope,
            emptyList(),
        )

    val sessionState: StateFlow<Any> =
        ExceptionLogger.stateIn(
            d9.b_2.r0(composition(2, null), userProfileState),
            scope,
            emptyList(),
        )

    val uidState: StateFlow<Any> =
        ExceptionLogger.stateIn(
            d9.b_2.r0(marketplace(this, null), identityState),
            scope,
            emptyList(),
        )

    val contactsState: StateFlow<Any>
    val matchedContactsState: StateFlow<Any>

    init {
        // This is a local, not a property, so only the two contact states below read it, and both
        // share this one StateFlow instance.
        val selectedIdentities =
            ExceptionLogger.stateIn(
                d9.b_2.r0(selectIdentities(2, null), identityState),
                scope,
                emptyList(),
            )
        // The two contact states differ only in their source list and in the startAutomation
        // argument, 0 here and 1 below.
        this.contactsState =
            ExceptionLogger.stateIn(
                d9.b_2.P(
                    contactsProvider.contacts,
                    uidState,
                    selectedIdentities,
                    startAutomation(0, null),
                ),
                scope,
                emptyList(),
            )
        this.matchedContactsState =
            ExceptionLogger.stateIn(
                d9.b_2.P(
                    contactsProvider.matchedContacts,
                    uidState,
                    selectedIdentities,
                    startAutomation(1, null),
                ),
                scope,
                emptyList(),
            )
    }

    val avatarState: StateFlow<Any> =
        ExceptionLogger.stateIn(
            d9.b_2.c0(identityState, publicUserProfileProvider.observeCurrentProfile(), resolve(9, null)),
            scope,
            emptyList(),
        )

    /** Returns the first known contact whose number equals one of [phoneNumbers] once formatted. */
    fun findMatchingContact(phoneNumbers: ArrayList<String>): ContactInfo? {
        // Reads the current snapshot of identityState. While that is still its initial empty list,
        // the result is null. Each element must be a ContactInfo, or the cast throws.
        for (any in identityState.value as Iterable<*>) {
            val contact = any as ContactInfo
            // An empty phoneNumbers list never matches. The loop still walks every contact and
            // then returns null.
            if (phoneNumbers.isEmpty()) {
                continue
            }
            for (phone in phoneNumbers) {
                // Every number is formatted again for each contact, so the cost grows as contacts
                // × numbers.
                val formatInternational =
                    phoneNumberFormatter.formatInternational(phone)
                // This is exact string equality, so a contact matches only if its stored number is
                // already in this international form. When two contacts match, the one earlier in
                // identityState wins.
                if (formatInternational == contact.phoneNumber) {
                    return contact
                }
            }
        }
        return null
    }
}
