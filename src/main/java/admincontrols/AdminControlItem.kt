package admincontrols

/** One row of the onboarding's admin controls screen, in the order that AdminControlViewModel lists them. */
sealed interface AdminControlItem

data object HeaderItem : AdminControlItem

data object PhoneNumberPrivacyItem : AdminControlItem

data object WhatsappImportItem : AdminControlItem

data object FooterItem : AdminControlItem
