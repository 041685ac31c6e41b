package app.model

import app.channel.UIContact

/** A contact of the invite step's list and whether the user invited them. */
data class ContactWithStatus(val contact: UIContact, val isInvited: Boolean)

/** A phone number of someone who already has a profile (the invite step marks them as on Loops). */
@JvmInline
value class PhoneNumber(val number: String)
