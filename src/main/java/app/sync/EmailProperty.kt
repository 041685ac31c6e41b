/*
 * Holds an unbound reference to PublicUserProfile's email, readable from any profile.
 */
package app.sync

import app.model2.PublicUserProfile

val EmailProperty = PublicUserProfile::email
