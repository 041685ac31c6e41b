/*
 * Pairs a contact item list with a separate total count of contacts.
 */
package app.calrator

import app.collections.ItemList

data class SocialProofContactsData(
    val contactWithBitmapData: ItemList,
    val totalContactsCount: Int
)
