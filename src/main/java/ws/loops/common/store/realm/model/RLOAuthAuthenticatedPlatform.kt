package ws.loops.common.store.realm.model

import app.model2.AuthProvider
import io.realm.kotlin.MutableRealm
import app.model2.OAuthAuthenticatedPlatform
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList
import org.joda.time.DateTime
import app.realm.properties.ObjectRow
import java.util.UUID

/**
 * Embedded Realm representation of [OAuthAuthenticatedPlatform].
 */
open class RLOAuthAuthenticatedPlatform : EmbeddedRealmObject, ObjectRow<OAuthAuthenticatedPlatform> {
    /**
     * The random default lasts only until fromStorable overwrites it with the item's id.
     */
    var id: String = UUID.randomUUID().toString()

    // an enum, stored by its value.
    var platform: String = ""

    var scopes: RealmList<String> = realmListOf()

    // a DateTime, stored as epoch millis.
    var createdAt: Long = 0

    // a DateTime, stored as epoch millis.
    var updatedAt: Long = 0

    final override fun fromStorable(
        realm: MutableRealm,
        item: OAuthAuthenticatedPlatform,
        previous: OAuthAuthenticatedPlatform?
    ) {
        id = item.id
        platform = item.platform.platform
        // Replaces the whole stored scopes list instead of merging into it.
        scopes = item.scopes.toRealmList()
        createdAt = item.createdAt.millis
        updatedAt = item.updatedAt.millis
    }

    /**
     * DateTime(long) rebuilds each timestamp in the default time zone; the instant round-trips,
     * but the item's original zone does not.
     */
    final override fun toStorable(): OAuthAuthenticatedPlatform {
        return OAuthAuthenticatedPlatform(
            id = id,
            // An unknown platform reads back as Email.
            platform = AuthProvider.entries.firstOrNull { it.platform == platform } ?: AuthProvider.Email,
            scopes = scopes.toList(),
            createdAt = DateTime(createdAt),
            updatedAt = DateTime(updatedAt),
        )
    }
}
