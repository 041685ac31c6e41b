package app.entities

/** Whether an invited contact's details may be shown to others (the invite screen's choice). */
enum class PrivacyPreference { Public, Private }
