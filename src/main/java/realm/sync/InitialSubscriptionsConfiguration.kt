package realm.sync

import app.callbacks2.CallbackAdapter

/**
 * Configuration for initial subscriptions in Flexible Sync.
 */
public data class InitialSubscriptionsConfiguration(
    val callback: CallbackAdapter,
    val rerunOnOpen: Boolean
)
