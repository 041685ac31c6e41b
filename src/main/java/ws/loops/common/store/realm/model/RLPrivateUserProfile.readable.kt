package ws.loops.common.store.realm.model

import app.channel.sync.NamedItem
import app.model2.PrivateUserProfile
import app.realm.properties.ObjectRow
import app.realm.properties.StorableCompanion
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey
import org.joda.time.DateTime
import java.util.UUID

/**
 * The readable form of RLPrivateUserProfile.kt (the compiler plugin's lowered form, which stays out of the build).
 * The signed-in user's own profile: push tokens, categories, the unread, starred and pinned
 * channels, account setup tasks and the workweek. It comes from the server and is only updated on
 * the client, never created there.
 */
class RLPrivateUserProfile : ObjectRow<PrivateUserProfile>, RealmObject {
    @PrimaryKey
    var _id: String = UUID.randomUUID().toString()
    var messagingId: String = ""
    var pushTokens: RealmList<RLPushToken> = realmListOf()
    var oAuthAuthenticatedPlatforms: RealmList<RLOAuthAuthenticatedPlatform> = realmListOf()
    var categories: RealmList<String> = realmListOf()
    var unreadChannelIds: RealmSet<String> = realmSetOf()
    var starredChannelIds: RealmSet<String> = realmSetOf()
    var pinnedChannelIds: RealmSet<String> = realmSetOf()
    var accountSetupTasks: RealmList<RLAccountSetupTask> = realmListOf()
    var workweek: RealmList<RLWorkingHours> = realmListOf()
    var accountSetupStartedAt: Long? = 0L
    var updatedAt: Long = 0L
    var createdAt: Long = 0L

    /**
     * Collections are copied into plain lists, so the item holds no managed views. A missing
     * accountSetupStartedAt reads back as the current time (DateTime of null).
     */
    override fun toStorable(): PrivateUserProfile = PrivateUserProfile(
        _id,
        messagingId,
        pushTokens.map { it.toStorable() },
        oAuthAuthenticatedPlatforms.map { it.toStorable() },
        categories.toList(),
        unreadChannelIds.toList(),
        starredChannelIds.toList(),
        pinnedChannelIds.toList(),
        accountSetupTasks.map { it.toStorable() },
        workweek.map { it.toStorable() },
        DateTime(accountSetupStartedAt),
        DateTime(updatedAt),
        DateTime(createdAt)
    )

    override fun fromStorable(realm: MutableRealm, item: PrivateUserProfile, previous: PrivateUserProfile?) {
        throw IllegalStateException("RLPrivateUserProfile is not creatable on client")
    }

    /**
     * Only these six member names are mapped; any other name throws IllegalArgumentException.
     */
    companion object : StorableCompanion {
        override fun resolveName(storableMemberName: String): String =
            when (storableMemberName) {
                "accountSetupTasks" -> "accountSetupTasks"
                "id" -> "_id"
                "oAuthAuthenticatedPlatforms" -> "oAuthAuthenticatedPlatforms"
                "pinnedChannelIds" -> "pinnedChannelIds"
                "unreadChannelIds" -> "unreadChannelIds"
                "starredChannelIds" -> "starredChannelIds"
                else -> throw IllegalArgumentException("no conversion found for '$storableMemberName'")
            }

        override fun fromStorable(realm: MutableRealm, item: NamedItem, previous: NamedItem?): ObjectRow<*> =
            RLPrivateUserProfile().apply { fromStorable(realm, item as PrivateUserProfile, previous as PrivateUserProfile?) }
    }
}
