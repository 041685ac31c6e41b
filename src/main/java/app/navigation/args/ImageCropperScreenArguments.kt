/*
 * Navigation arguments for the image cropper: the image URI, crop mode and optional return route.
 */
package app.navigation.args

data class ImageCropperScreenArguments(
    val imageUri: String,
    val cropMode: CropMode,
    val goBackToRoute: String?
)
