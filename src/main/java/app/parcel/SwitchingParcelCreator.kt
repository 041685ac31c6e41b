/*
 * Rebuilds parcelled objects with one `Parcelable.Creator` whose `kind` value picks the target
 * type, from a string holder and a remote message to a tree node and a family of contact classes.
 * `createFromParcel` switches on `kind`. Kinds 0 and 1 read a length-bounded block of tagged
 * fields. Every other kind reads values in a fixed order, so that order must match the order the
 * writer used. Nested objects are read by calling the target types' own `CREATOR`s and
 * `ParcelLists.readInto`. `newArray` switches on the same `kind` to make an array typed for that
 * target.
 */
package app.parcel

import android.accounts.Account
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.collections.ParcelLists
import app.tree.TreeNode
import app.util.Preconditions
import com.google.firebase.messaging.RemoteMessage
import contact.custom.CustomDataEntries
import contact.custom.CustomDataKind
import contact.data.AddressType
import contact.data.Contact
import contact.data.ContactAddress
import contact.data.ContactEmail
import contact.data.ContactEvent
import contact.data.ContactGroupMembership
import contact.data.ContactName
import contact.data.ContactNickname
import contact.data.ContactNote
import contact.data.ContactOptions
import contact.data.ContactOrganization
import contact.data.ContactPhone
import contact.data.ContactPhoto
import contact.data.ContactRelation
import contact.data.ContactSipAddress
import contact.data.ContactWebsite
import contact.data.EditableRawContact
import contact.data.EmailType
import contact.data.EventDate
import contact.data.EventType
import contact.data.InstantMessage
import contact.data.InstantMessageProtocol
import contact.data.PhoneType
import contact.data.RawContact
import contact.data.RelationType
import java.util.Date

/**
 * The `kind` passed in fixes the layout read and the type returned for the creator's whole life.
 * Any value outside 0 to 21, negatives included, falls through to the `CustomDataEntries` layout
 * in both methods.
 */
class SwitchingParcelCreator(val kind: Int) : Parcelable.Creator<Any?> {
    /**
     * Reads begin at the parcel's current position and move it forward. A nested call leaves the
     * position just past the nested object, so the caller can go on reading the next field.
     */
    override fun createFromParcel(parcel: Parcel): Any? = when (kind) {
        0 -> {
            // `readHeader` returns an end position. The field loop below compares that end with
            // `dataPosition`, so it reads only the fields inside this block.
            val end = Preconditions.readHeader(parcel)
            var value: String? = null
            // Fields can come in any order. A header naming an id other than 1 is handed to
            // `skipUnknownField` rather than read, so extra fields a writer adds do not shift the
            // read.
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                // the field id is held in the low 16 bits of the header
                if ((header and 0xFFFF) != 1) {
                    Preconditions.skipUnknownField(header, parcel)
                } else {
                    // If field 1 shows up more than once, each read overwrites the one before it
                    // and the last one wins. If it never shows up, `value` stays null.
                    value = Preconditions.readStringField(header, parcel)
                }
            }
            // `finishHeader` gets the same end position used as the loop bound, after every field
            // inside it has been read or skipped.
            Preconditions.finishHeader(end, parcel)
            StringParcel(value)
        }
        // Kind 1 follows the same tagged-block loop as kind 0. Here only field id 2 is read, as a
        // `Bundle`, and a block without it builds the `RemoteMessage` from a null bundle.
        1 -> {
            val end = Preconditions.readHeader(parcel)
            var bundle: Bundle? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                if ((header and 0xFFFF) != 2) {
                    Preconditions.skipUnknownField(header, parcel)
                } else {
                    bundle = Preconditions.readBundleField(header, parcel)
                }
            }
            Preconditions.finishHeader(end, parcel)
            RemoteMessage(bundle)
        }
        2 -> {
            // A tree node is read in order: a string, a string list, two ints, a boolean stored as
            // an int (nonzero means true), the children, and then an optional parent.
            val text = parcel.readString()
            val strings = parcel.createStringArrayList()
            val firstInt = parcel.readInt()
            val secondInt = parcel.readInt()
            val flag = parcel.readInt() != 0
            val childCount = parcel.readInt()
            val children = ArrayList<TreeNode>(childCount)
            var index = 0
            // The loop repeats until the index returned by `readInto` equals `childCount`.
            // `readInto` therefore has to return an index that moves toward the count. A count of
            // 0 reads nothing and leaves the list empty.
            while (index != childCount) index = ParcelLists.readInto(TreeNode.CREATOR, parcel, children, index, 1)
            // A presence int comes before the parent: 0 means null, and any other value means a
            // full node follows. That node is read recursively by the same `TreeNode` creator.
            val parent = if (parcel.readInt() != 0) TreeNode.CREATOR.createFromParcel(parcel) else null
            TreeNode(text, strings, firstInt, secondInt, flag, children, parent)
        }
        // Most contact rows share a prefix of three longs and two int-coded booleans, and end with
        // one more int-coded boolean. For the address type, a presence int comes first and then
        // the enum name. `valueOf` throws on an unknown name, and `!!` throws if the name is null.
        3 -> ContactAddress(
            parcel.readLong(), parcel.readLong(), parcel.readLong(),
            parcel.readInt() != 0, parcel.readInt() != 0,
            if (parcel.readInt() != 0) AddressType.valueOf(parcel.readString()!!) else null,
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readInt() != 0,
        )
        // A contact reads an id, a string, the count-prefixed list of raw contacts, two strings, a
        // serialized date, and optional options. Each of those reads must stay in the writer's
        // order.
        4 -> {
            val id = parcel.readLong()
            val text1 = parcel.readString()
            val rawCount = parcel.readInt()
            val rawContacts = ArrayList<RawContact>(rawCount)
            var index = 0
            while (index != rawCount) index = ParcelLists.readInto(RawContact.CREATOR, parcel, rawContacts, index, 1)
            val text2 = parcel.readString()
            val text3 = parcel.readString()
            // If the value read back is anything other than a `Date` or null, this cast throws
            // `ClassCastException`.
            val date = parcel.readSerializable() as Date?
            val options = if (parcel.readInt() == 0) null else ContactOptions.CREATOR.createFromParcel(parcel)
            // An optional `Long` takes one int, plus eight bytes when present. For example, an int
            // of 0 yields null and reads no long.
            val number = if (parcel.readInt() == 0) null else parcel.readLong()
            val firstUri = parcel.readParcelable<Uri>(Contact::class.java.classLoader)
            val secondUri = parcel.readParcelable<Uri>(Contact::class.java.classLoader)
            // An optional `Boolean` is coded as two ints, presence and then value. For example,
            // ints 1 then 0 give false, while a leading 0 gives null and consumes one int only.
            val optionalFlag = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val flag = parcel.readInt() != 0
            Contact(id, text1, rawContacts, text2, text3, date, options, number, firstUri, secondUri, optionalFlag, flag)
        }
        // An email row is the shared prefix, an optional `EmailType` coded by presence and then
        // name, two strings, and the trailing flag.
        5 -> ContactEmail(
            parcel.readLong(), parcel.readLong(), parcel.readLong(),
            parcel.readInt() != 0, parcel.readInt() != 0,
            if (parcel.readInt() != 0) EmailType.valueOf(parcel.readString()!!) else null,
            parcel.readString(), parcel.readString(),
            parcel.readInt() != 0,
        )
        // This row tests presence with `== 0` rather than `!= 0`, but the mapping is the same: 0
        // means absent. The event date after it is nested through the `EventDate` creator behind
        // its own presence int.
        6 -> ContactEvent(
            parcel.readLong(), parcel.readLong(), parcel.readLong(),
            parcel.readInt() != 0, parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else EventType.valueOf(parcel.readString()!!),
            parcel.readString(),
            if (parcel.readInt() != 0) EventDate.CREATOR.createFromParcel(parcel) else null,
            parcel.readInt() != 0,
        )
        // An event date is an optional int (presence then value), two required ints, and an
        // int-coded boolean. For example, ints 0, 5, 12, 1 give (null, 5, 12, true).
        7 -> EventDate(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readInt(), parcel.readInt(),
            parcel.readInt() != 0,
        )
        // A group membership adds only an optional long between the shared prefix and the trailing
        // flag.
        8 -> ContactGroupMembership(
            parcel.readLong(), parcel.readLong(), parcel.readLong(),
            parcel.readInt() != 0, parcel.readInt() != 0,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readInt() != 0,
        )
        // An instant message has the same shape as an email row, except that its enum is
        // `InstantMessageProtocol`.
        9 -> InstantMessage(
            parcel.readLong(), parcel.readLong(), parcel.readLong(),
            parcel.readInt() != 0, parcel.readInt() != 0,
            if (parcel.readInt() != 0) InstantMessageProtocol.valueOf(parcel.readString()!!) else null,
            parcel.readString(), parcel.readString(),
            parcel.readInt() != 0,
        )
        // A name row holds nine nullable strings between the shared prefix and the trailing flag.
        // Because they are read by position, their order must match the writer's.
        10 -> ContactName(
            parcel.readLong(), parcel.readLong(), parcel.readLong(),
            parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readInt() != 0,
        )
        // Kinds 11, 12, 19 and 21 share one shape: the prefix, one nullable string, and the flag.
        11 -> ContactNickname(
            parcel.readLong(), parcel.readLong(), parcel.readLong(),
            parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0,
        )
        12 -> ContactNote(
            parcel.readLong(), parcel.readLong(), parcel.readLong(),
            parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0,
        )
        // Options do not use the shared prefix. They read a long, an optional boolean, a `Uri`,
        // another optional boolean, and a required boolean. The two optional booleans are written
        // with opposite test orders but are coded the same way.
        13 -> ContactOptions(
            parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readParcelable<Uri>(ContactOptions::class.java.classLoader),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readInt() != 0,
        )
        // An organization row holds seven nullable strings between the shared prefix and the
        // trailing flag.
        14 -> ContactOrganization(
            parcel.readLong(), parcel.readLong(), parcel.readLong(),
            parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
        )
        // A phone row holds an optional `PhoneType` and three strings.
        15 -> ContactPhone(
            parcel.readLong(), parcel.readLong(), parcel.readLong(),
            parcel.readInt() != 0, parcel.readInt() != 0,
            if (parcel.readInt() != 0) PhoneType.valueOf(parcel.readString()!!) else null,
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readInt() != 0,
        )
        // A photo row has the same shape as a group membership: the prefix, an optional long, and
        // the flag.
        16 -> ContactPhoto(
            parcel.readLong(), parcel.readLong(), parcel.readLong(),
            parcel.readInt() != 0, parcel.readInt() != 0,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readInt() != 0,
        )
        // A raw contact reads two longs, an `Account`, three strings, and then a sequence of
        // count-prefixed lists and presence-prefixed single objects in a fixed order, ending with
        // the custom-data map and a flag.
        17 -> {
            val firstLong = parcel.readLong()
            val secondLong = parcel.readLong()
            // The `Account` is read as a parcelable with the class loader of `RawContact`. The
            // `Uri` reads for contacts and options follow the same pattern.
            val account = parcel.readParcelable<Account>(RawContact::class.java.classLoader)
            val text1 = parcel.readString()
            val text2 = parcel.readString()
            val text3 = parcel.readString()
            val addressCount = parcel.readInt()
            val addresses = ArrayList<ContactAddress>(addressCount)
            var index = 0
            // Each list is read by the same count-then-`readInto` loop used for tree children, and
            // `index` is reset to 0 before each new list.
            while (index != addressCount) index = ParcelLists.readInto(ContactAddress.CREATOR, parcel, addresses, index, 1)
            val emailCount = parcel.readInt()
            val emails = ArrayList<ContactEmail>(emailCount)
            index = 0
            while (index != emailCount) index = ParcelLists.readInto(ContactEmail.CREATOR, parcel, emails, index, 1)
            val eventCount = parcel.readInt()
            val events = ArrayList<ContactEvent>(eventCount)
            index = 0
            while (index != eventCount) index = ParcelLists.readInto(ContactEvent.CREATOR, parcel, events, index, 1)
            val membershipCount = parcel.readInt()
            val memberships = ArrayList<ContactGroupMembership>(membershipCount)
            index = 0
            while (index != membershipCount) index = ParcelLists.readInto(ContactGroupMembership.CREATOR, parcel, memberships, index, 1)
            val messageCount = parcel.readInt()
            val messages = ArrayList<InstantMessage>(messageCount)
            index = 0
            while (index != messageCount) index = ParcelLists.readInto(InstantMessage.CREATOR, parcel, messages, index, 1)
            // Each single nested object follows a presence int, where 0 means null. Its bytes are
            // read only when that int is nonzero.
            val name = if (parcel.readInt() == 0) null else ContactName.CREATOR.createFromParcel(parcel)
            val nickname = if (parcel.readInt() == 0) null else ContactNickname.CREATOR.createFromParcel(parcel)
            val note = if (parcel.readInt() == 0) null else ContactNote.CREATOR.createFromParcel(parcel)
            val options = if (parcel.readInt() == 0) null else ContactOptions.CREATOR.createFromParcel(parcel)
            val organization = if (parcel.readInt() == 0) null else ContactOrganization.CREATOR.createFromParcel(parcel)
            val phoneCount = parcel.readInt()
            val phones = ArrayList<ContactPhone>(phoneCount)
            index = 0
            while (index != phoneCount) index = ParcelLists.readInto(ContactPhone.CREATOR, parcel, phones, index, 1)
            val photo = if (parcel.readInt() == 0) null else ContactPhoto.CREATOR.createFromParcel(parcel)
            val relationCount = parcel.readInt()
            val relations = ArrayList<ContactRelation>(relationCount)
            index = 0
            while (index != relationCount) index = ParcelLists.readInto(ContactRelation.CREATOR, parcel, relations, index, 1)
            val sipAddress = if (parcel.readInt() != 0) ContactSipAddress.CREATOR.createFromParcel(parcel) else null
            val websiteCount = parcel.readInt()
            val websites = ArrayList<ContactWebsite>(websiteCount)
            index = 0
            while (index != websiteCount) index = ParcelLists.readInto(ContactWebsite.CREATOR, parcel, websites, index, 1)
            val entryCount = parcel.readInt()
            // Each map entry is a nullable string key followed by a `CustomDataEntries` body. A
            // `LinkedHashMap` keeps the entries in the order read. A repeated key replaces the
            // earlier value, so the map can end up smaller than `entryCount`.
            val customData = LinkedHashMap<String?, CustomDataEntries>(entryCount)
            for (i in 0 until entryCount) {
                customData[parcel.readString()] = CustomDataEntries.CREATOR.createFromParcel(parcel)
            }
            val flag = parcel.readInt() != 0
            RawContact(
                firstLong, secondLong, account, text1, text2, text3, addresses, emails, events, memberships,
                messages, name, nickname, note, options, organization, phones, photo, relations, sipAddress,
                websites, customData, flag,
            )
        }
        18 -> ContactRelation(
            parcel.readLong(), parcel.readLong(), parcel.readLong(),
            parcel.readInt() != 0, parcel.readInt() != 0,
            if (parcel.readInt() != 0) RelationType.valueOf(parcel.readString()!!) else null,
            parcel.readString(), parcel.readString(),
            parcel.readInt() != 0,
        )
        19 -> ContactSipAddress(
            parcel.readLong(), parcel.readLong(), parcel.readLong(),
            parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0,
        )
        // Kind 20 reads exactly the same sequence as kind 17. It differs only in the class loader
        // used for the `Account` and in building an `EditableRawContact`. A change to either
        // layout has to be made in both branches.
        20 -> {
            val firstLong = parcel.readLong()
            val secondLong = parcel.readLong()
            val account = parcel.readParcelable<Account>(EditableRawContact::class.java.classLoader)
            val text1 = parcel.readString()
            val text2 = parcel.readString()
            val text3 = parcel.readString()
            val addressCount = parcel.readInt()
            val addresses = ArrayList<ContactAddress>(addressCount)
            var index = 0
            while (index != addressCount) index = ParcelLists.readInto(ContactAddress.CREATOR, parcel, addresses, index, 1)
            val emailCount = parcel.readInt()
            val emails = ArrayList<ContactEmail>(emailCount)
            index = 0
            while (index != emailCount) index = ParcelLists.readInto(ContactEmail.CREATOR, parcel, emails, index, 1)
            val eventCount = parcel.readInt()
            val events = ArrayList<ContactEvent>(eventCount)
            index = 0
            while (index != eventCount) index = ParcelLists.readInto(ContactEvent.CREATOR, parcel, events, index, 1)
            val membershipCount = parcel.readInt()
            val memberships = ArrayList<ContactGroupMembership>(membershipCount)
            index = 0
            while (index != membershipCount) index = ParcelLists.readInto(ContactGroupMembership.CREATOR, parcel, memberships, index, 1)
            val messageCount = parcel.readInt()
            val messages = ArrayList<InstantMessage>(messageCount)
            index = 0
            while (index != messageCount) index = ParcelLists.readInto(InstantMessage.CREATOR, parcel, messages, index, 1)
            val name = if (parcel.readInt() == 0) null else ContactName.CREATOR.createFromParcel(parcel)
            val nickname = if (parcel.readInt() == 0) null else ContactNickname.CREATOR.createFromParcel(parcel)
            val note = if (parcel.readInt() == 0) null else ContactNote.CREATOR.createFromParcel(parcel)
            val options = if (parcel.readInt() == 0) null else ContactOptions.CREATOR.createFromParcel(parcel)
            val organization = if (parcel.readInt() == 0) null else ContactOrganization.CREATOR.createFromParcel(parcel)
            val phoneCount = parcel.readInt()
            val phones = ArrayList<ContactPhone>(phoneCount)
            index = 0
            while (index != phoneCount) index = ParcelLists.readInto(ContactPhone.CREATOR, parcel, phones, index, 1)
            val photo = if (parcel.readInt() == 0) null else ContactPhoto.CREATOR.createFromParcel(parcel)
            val relationCount = parcel.readInt()
            val relations = ArrayList<ContactRelation>(relationCount)
            index = 0
            while (index != relationCount) index = ParcelLists.readInto(ContactRelation.CREATOR, parcel, relations, index, 1)
            val sipAddress = if (parcel.readInt() != 0) ContactSipAddress.CREATOR.createFromParcel(parcel) else null
            val websiteCount = parcel.readInt()
            val websites = ArrayList<ContactWebsite>(websiteCount)
            index = 0
            while (index != websiteCount) index = ParcelLists.readInto(ContactWebsite.CREATOR, parcel, websites, index, 1)
            val entryCount = parcel.readInt()
            // The key and body pairs are read in the same way as in kind 17, including the
            // last-one-wins rule for repeated keys.
            val customData = LinkedHashMap<String?, CustomDataEntries>(entryCount)
            for (i in 0 until entryCount) {
                customData[parcel.readString()] = CustomDataEntries.CREATOR.createFromParcel(parcel)
            }
            val flag = parcel.readInt() != 0
            EditableRawContact(
                firstLong, secondLong, account, text1, text2, text3, addresses, emails, events, memberships,
                messages, name, nickname, note, options, organization, phones, photo, relations, sipAddress,
                websites, customData, flag,
            )
        }
        21 -> ContactWebsite(
            parcel.readLong(), parcel.readLong(), parcel.readLong(),
            parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0,
        )
        else -> {
            // A count comes first, then that many parcelables read one by one. A null entry is
            // kept in place, so the list size always equals `count`.
            val count = parcel.readInt()
            val entries = ArrayList<Parcelable?>(count)
            for (i in 0 until count) {
                entries.add(parcel.readParcelable(CustomDataEntries::class.java.classLoader))
            }
            // The custom kind is stored as an enum name. An unknown name makes `valueOf` throw,
            // and a null name fails at `!!`.
            val customKind = CustomDataKind.valueOf(parcel.readString()!!)
            val flag = parcel.readInt() != 0
            CustomDataEntries(entries, customKind, flag)
        }
    }

    /**
     * The cast is unchecked because each branch builds an array of a specific element type. JVM
     * arrays are covariant, so the cast succeeds, but storing an element of a different type into
     * the array would throw `ArrayStoreException`.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // The branch must match the one `createFromParcel` picks for the same `kind`, so that the
        // array's element type equals the type of the objects created.
        return when (kind) {
            0 -> arrayOfNulls<StringParcel>(size)
            1 -> arrayOfNulls<RemoteMessage>(size)
            2 -> arrayOfNulls<TreeNode>(size)
            3 -> arrayOfNulls<ContactAddress>(size)
            4 -> arrayOfNulls<Contact>(size)
            5 -> arrayOfNulls<ContactEmail>(size)
            6 -> arrayOfNulls<ContactEvent>(size)
            7 -> arrayOfNulls<EventDate>(size)
            8 -> arrayOfNulls<ContactGroupMembership>(size)
            9 -> arrayOfNulls<InstantMessage>(size)
            10 -> arrayOfNulls<ContactName>(size)
            11 -> arrayOfNulls<ContactNickname>(size)
            12 -> arrayOfNulls<ContactNote>(size)
            13 -> arrayOfNulls<ContactOptions>(size)
            14 -> arrayOfNulls<ContactOrganization>(size)
            15 -> arrayOfNulls<ContactPhone>(size)
            16 -> arrayOfNulls<ContactPhoto>(size)
            17 -> arrayOfNulls<RawContact>(size)
            18 -> arrayOfNulls<ContactRelation>(size)
            19 -> arrayOfNulls<ContactSipAddress>(size)
            20 -> arrayOfNulls<EditableRawContact>(size)
            21 -> arrayOfNulls<ContactWebsite>(size)
            else -> arrayOfNulls<CustomDataEntries>(size)
        } as Array<Any?>
    }
}
