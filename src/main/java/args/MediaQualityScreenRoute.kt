package args

/**
 * The media quality sheet's navigation argument, as MediaQualityBottomSheetViewModel reads it from its saved state
 * (the route's "isHdSelected" segment).
 */
data class MediaQualityScreenRoute(val isHdSelected: Boolean)
