/*
 * Exposes RLTask's nullable assignee object as a mutable property reference over an untyped
 * receiver and value.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPublicUserProfile
import ws.loops.common.store.realm.model.RLTask

/**
 * Mutable property reference to [RLTask.assignee].
 * */
public object TaskAssigneeProperty : MutablePropertyReference1Impl(
    RLTask::class.java, "assignee", "getAssignee()Lws/loops/common/store/realm/model/RLPublicUserProfile;", 0
) {
    /**
     * A receiver that is not an RLTask throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as RLTask).assignee
    }

    /**
     * Null clears the assignee, and anything other than an RLPublicUserProfile throws
     * ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLTask).assignee = value as RLPublicUserProfile?
    }
}
