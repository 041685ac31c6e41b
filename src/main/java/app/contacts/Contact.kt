package app.contacts

import app.channel.ContactSource
import app.channel.PhoneNumberEntry
import app.channel.UIContact

/** A contact as the join company screen builds one for its avatars: the app's contact (UIContact). */
typealias Contact = UIContact

/** Where a contact comes from (ContactSource). */
typealias ContactType = ContactSource

/** A contact's phone number with its label (PhoneNumberEntry). */
typealias PhoneNumber = PhoneNumberEntry
