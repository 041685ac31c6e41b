package app.navigation.args

import app.channel.ItemToShare
import app.colorpicker.InitialEditMode

/** The media edit screen's route arguments (MediaEditScreenDestination): the item to edit and the mode it opens in. */
data class MediaItemArgs(
    val mediaItem: ItemToShare,
    val initialEditMode: InitialEditMode,
)
