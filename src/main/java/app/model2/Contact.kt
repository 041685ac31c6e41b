package app.model2

/** A person as the loop info screen lists them (its members and admins): the stored public profile. */
typealias Contact = PublicUserProfile
