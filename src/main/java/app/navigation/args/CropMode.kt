package app.navigation.args

/** The image cropper's frame: a circle (the default), a square, or a free rectangle. */
enum class CropMode { CIRCLE, SQUARE, DYNAMIC }
