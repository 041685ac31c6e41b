package app.model2

/** A user profile's state; stored by name. */
enum class UserStatus { Active, Pending, Archived, Abandoned, System, WhatsappImportedInviteCanceled, UnkownImportWhatsapp, Placeholder }
