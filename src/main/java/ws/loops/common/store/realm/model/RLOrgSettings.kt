/*
 * Stores one organization setting from Realm as plain strings and flags, and converts it into a
 * domain item when read. `toModel` first resolves `name` to an `ItemType`. It then uses that
 * type's ordinal to build either a color model or a plain model. `updateFromModel` always throws,
 * so these objects are never filled from a domain model.
 */
package ws.loops.common.store.realm.model

import domain.ColorItem
import domain.ItemType
import domain.OrgSettingsColorModel
import domain.OrgSettingsItem
import domain.OrgSettingsModel
import domain.UpdateContext

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

import storage.DomainConvertible

import te.r_2

public open class RLOrgSettings public constructor() :
    EmbeddedRealmObject,
    DomainConvertible<OrgSettingsItem> {
    /**
     * Must equal an `ItemType` entry name exactly, case included; otherwise the item is read as
     * `Placeholder`.
     */
    public var name: String = ""

    public var editable: Boolean = false

    public var upgradeRequired: Boolean = false

    public var selectedValue: String? = null

    public var possibleValues: RealmList<String> = realmListOf()

    override fun updateFromModel(realm: r_2, item: OrgSettingsItem, context: UpdateContext?) {
        throw IllegalStateException("RLOrgSettings should not be created from client")
    }

    public override fun toModel(): OrgSettingsItem {
        val type = itemType()

        // The item types at these ordinals hold color values.
        return when (type.ordinal) {
            // This depends on `ItemType` declaration order: reordering the enum changes which
            // settings take the color branch.
            0, 1, 3, 4, 5 ->
                OrgSettingsColorModel(
                    type = type, editable = editable, upgradeRequired = upgradeRequired,
                    selectedValue = ColorItem.displayName(selectedValue),
                    possibleValues = possibleValues.map { ColorItem.displayName(it) },
                )

            else ->
                OrgSettingsModel(
                    type = type, editable = editable, upgradeRequired = upgradeRequired,
                    selectedValue = selectedValue ?: "",
                    possibleValues = possibleValues.map { it }
                )
        }
    }

    private fun itemType(): ItemType =
        ItemType.entries.firstOrNull { it.name == name } ?: ItemType.Placeholder
}
