package app.navigation.args

/** The camera screen's route arguments, as CameraRoute writes and restores them. */
data class CameraArgs(
    val enableVideoCapture: Boolean,
    val isBackCameraMode: Boolean,
)
