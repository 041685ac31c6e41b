package app.sync

import app.model2.PublicUserProfile

/**
 * Holds an unbound reference to PublicUserProfile's organization, readable from any profile.
 */
val OrganizationProperty = PublicUserProfile::organization
