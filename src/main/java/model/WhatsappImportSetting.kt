package model

/** Who may import WhatsApp chats into the workspace, as the onboarding's admin controls offer it. */
enum class WhatsappImportSetting { Everyone }
