package app.realm.properties

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPrivateUserProfile
import ws.loops.common.store.realm.model.RLWorkingHours

/**
 * Mutable property reference to [RLPrivateUserProfile.workweek].
 * */
public object PrivateUserProfileWorkweekProperty : MutablePropertyReference1Impl(
    RLPrivateUserProfile::class.java, "workweek", "getWorkweek()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLPrivateUserProfile).workweek
    }

    /**
     * Only the RealmList type is checked at runtime; elements that are not
     * RLWorkingHours go unnoticed here, and a null value throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLPrivateUserProfile).workweek = value as RealmList<RLWorkingHours>
    }
}
