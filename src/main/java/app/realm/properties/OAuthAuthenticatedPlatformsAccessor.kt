/*
 * Lets generic code read or replace the oAuthAuthenticatedPlatforms list of an
 * RLPrivateUserProfile through a mutable property reference, using the owner class, property name
 * and getter signature passed to the base constructor.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLOAuthAuthenticatedPlatform
import ws.loops.common.store.realm.model.RLPrivateUserProfile

// -- Collection property accessor for RLPrivateUserProfile.oAuthAuthenticatedPlatforms: RealmList<RLOAuthAuthenticatedPlatform> --
object OAuthAuthenticatedPlatformsAccessor : MutablePropertyReference1Impl(
    RLPrivateUserProfile::class.java,
    "oAuthAuthenticatedPlatforms",
    "getOAuthAuthenticatedPlatforms()Lio/realm/kotlin/types/RealmList;",
    0
) {
    /**
     * Returns the list held by the profile, and a receiver of another type throws
     * ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as RLPrivateUserProfile).oAuthAuthenticatedPlatforms

    override fun set(receiver: Any?, value: Any?) {
        // Only the RealmList type is checked at runtime, so the element type is taken on trust.
        @Suppress("UNCHECKED_CAST")
        (receiver as RLPrivateUserProfile).oAuthAuthenticatedPlatforms = value as RealmList<RLOAuthAuthenticatedPlatform>
    }
}
