package model

/** A person as several screens name it: a public user profile (the goodbye screen's signed-in user). */
typealias Contact = app.model2.PublicUserProfile
