package app.navigation.args

/** The phone code screen's argument: the number, in international format, that the code was sent to. */
data class PhoneNumberArgs(val phoneNumber: String)
