package app.navigation.args

/** The media quality sheet's argument (MediaQualityRoute's): whether HD is the choice it opens on. */
data class MediaQualityArgs(val isSelectHd: Boolean)
