/*
 * Embedded Realm row for a feature that only converts outward: fromStorable always throws, so
 * these rows are never built from a client-side Feature.
 */
package ws.loops.common.store.realm.model

import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.MutableRealm
import app.realm.properties.ObjectRow
import app.model2.AgendaSource
import app.model2.Feature

open class RLFeature : ObjectRow<Feature>, EmbeddedRealmObject {

    var name: String = ""

    var enabled: Boolean = false

    var upgradable: Boolean? = false

    override fun toStorable(): Feature {

        // Matching is by exact enum name; unknown or empty names fall back to
        // AgendaSource.Placeholder.
        return Feature(
            name = AgendaSource.entries.firstOrNull { it.name == name } ?: AgendaSource.Placeholder,
            enabled = enabled,
            upgradable = upgradable
        )
    }

    override fun fromStorable(realm: MutableRealm, item: Feature, previous: Feature?) {
        throw IllegalStateException("RLFeature should not be created from client")
    }
}
