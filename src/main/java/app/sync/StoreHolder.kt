package app.sync

import app.store.PlatformStoreFactory

class StoreHolder(
    storeFactory: PlatformStoreFactory,
) {
    /**
     * The store is created on first access and reused after that. Lazy's default locking keeps
     * this true across threads.
     */
    val store by lazy { storeFactory.create() }
}
