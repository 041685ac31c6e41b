/*
 * Returns one of two stores when invoked: index 0 gives the PublicUserProfile store, and any other
 * index gives the OrganizationInfo store.
 */
package app.sync

import app.model2.OrganizationInfo
import app.model2.PublicUserProfile

class ServiceLazy(private val container: ProfileRepository, private val index: Int): () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> container.storeFactory.get(model = PublicUserProfile::class, adapter = null)
        else -> container.storeFactory.get(model = OrganizationInfo::class, adapter = null)
    }
}
