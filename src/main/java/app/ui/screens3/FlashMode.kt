package app.ui.screens3

/**
 * The camera screen's flash choice, in the order its compiled forms switch on (FlashModeSuspendLambda maps ordinal 0
 * to ImageCapture's FLASH_MODE_ON, 1 to OFF, 2 to AUTO); its flash button steps through them.
 */
enum class FlashMode { On, Off, Auto }
