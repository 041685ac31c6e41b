/*
 * Holds an organization's phone-number privacy as a raw code string and converts it to a
 * `PrivateOrgItem` on read. `updateFromModel` always throws, so instances are never filled from a
 * domain model.
 */
package ws.loops.common.store.realm.model

import core.RealmModel

import domain.PhoneNumbersPrivacy
import domain.PrivateOrgItem
import domain.UpdateContext

import io.realm.kotlin.types.EmbeddedRealmObject

import storage.DomainConvertible

import te.r_2

public open class RLPrivateOrganizationSettings public constructor() :
    EmbeddedRealmObject,
    DomainConvertible<PrivateOrgItem> {

    public var phoneNumbersPrivacy: String? = null

    override fun updateFromModel(realm: r_2, item: PrivateOrgItem, context: UpdateContext?) {
        throw UnsupportedOperationException("RLPrivateOrganizationSettings is not supposed to created on clients")
    }

    /**
     * The nullable code is handed to `fromCode` unchanged, so it decides what a missing code
     * means. The result is declared as `RealmModel` rather than `PrivateOrgItem`.
     */
    public override fun toModel(): RealmModel {
        val phoneNumbersPrivacy = PhoneNumbersPrivacy.fromCode(phoneNumbersPrivacy)

        return PrivateOrgItem(
            privacy = phoneNumbersPrivacy
        )
    }
}
