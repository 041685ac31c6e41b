package model

/** Who sees the workspace members' phone numbers, as the onboarding's admin controls offer it. */
enum class PhoneNumberPrivacy { Public }
