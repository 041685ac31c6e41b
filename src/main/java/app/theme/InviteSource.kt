package app.theme

/** Where an invite was started from; invite events and the invite chooser's arguments carry it. */
enum class InviteSource { Chat, FennoTo, Home, InviteReminder, Link, Network, Onboarding, Profile, Search }
