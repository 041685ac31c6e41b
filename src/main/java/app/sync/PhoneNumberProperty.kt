package app.sync

import app.model2.PublicUserProfile

/**
 * Holds an unbound reference to PublicUserProfile's phoneNumber, readable from any profile.
 */
val PhoneNumberProperty = PublicUserProfile::phoneNumber
