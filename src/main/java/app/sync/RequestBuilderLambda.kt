/*
 * Points a query builder at the owner's organization store and matches a property chosen by mode
 * against the profile's organization id, which may be null.
 */
package app.sync

import app.messaging2.QueryBuilder
import app.model2.PublicUserProfile

class RequestBuilderLambda(private val owner: ProfileRepository, private val task: PublicUserProfile, private val mode: Int): (QueryBuilder) -> QueryBuilder {
    override fun invoke(p1: QueryBuilder): QueryBuilder {
        p1.setStore(owner.lazyOrganization.value).let {
            // Mode 0 selects RecordIdAccessor, and any other mode selects RecordIdGetter.
            when(mode) {
                0 -> it.property(RecordIdAccessor)
                else -> it.property(RecordIdGetter)
            }
        }.equalTo(task.organization?.organizationId)
        // Returns the builder it was given, so the setup is applied to that same object.
        return p1
    }
}
