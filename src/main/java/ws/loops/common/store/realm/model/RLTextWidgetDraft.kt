/*
 * Maps a TextWidgetDraft entity to mutable stored fields and back. fillFrom copies each entity
 * field in, and toRealmEntity rebuilds the entity, filling null fields with empty strings or
 * false.
 */
package ws.loops.common.store.realm.model

import Ke.c_2
import domain.Entity
import entities.MappingContext
import entities.TextWidgetDraft
import entities.TextWidgetType
import java.util.UUID
import kotlin.text.E_2
import mapping.RealmEntityMapper
import te.r_2

class RLTextWidgetDraft: c_2, RealmEntityMapper {
    /**
     * Starts as an empty string, not null, so toRealmEntity keeps it and generates no new id.
     */
    var id: String? = ""
    /**
     * Holds the enum constant's name, which toRealmEntity resolves back through
     * TextWidgetType.fromName.
     */
    var type: String = ""
    var objectId: String? = null
    var url: String? = null
    var defaultText: String? = null
    var hidePreview: Boolean? = null

    override fun fillFrom(realm: r_2, item: Entity, update: MappingContext) {
        // Throws ClassCastException if item is not a TextWidgetDraft.
        val item = item as TextWidgetDraft
        id = item.id
        type = item.type.name
        objectId = item.objectId
        url = item.url
        defaultText = item.defaultText
        hidePreview = item.hidePreview
    }

    override fun toRealmEntity(): Entity {
        var id = this.id
        // No stored id: derive a new one from a random UUID
        if (id == null) {
            id = UUID.randomUUID().toString()
            id = E_2.l0(id)
        }

        val type = TextWidgetType.fromName(this.type)

        // A missing value becomes "" or false, so the rebuilt draft has no nulls.
        var objectId = this.objectId ?: ""
        var url = this.url ?: ""
        var defaultText = this.defaultText ?: ""
        var hidePreview = this.hidePreview ?: false

        return TextWidgetDraft(
            id = id,
            type = type,
            objectId = objectId,
            url = url,
            defaultText = defaultText,
            hidePreview = hidePreview
        )
    }
}
