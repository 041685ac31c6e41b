package app.navigation.transform

/** Joins strings as they are, under the package the media preview's route imports it from. */
typealias IdentityMapper = mappers.IdentityMapper
