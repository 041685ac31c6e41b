package common

/**
 * An event of the app (a login, a sent message, an onboarding milestone) that the usage providers
 * record; each kind is a subclass.
 */
abstract class AppUtils
