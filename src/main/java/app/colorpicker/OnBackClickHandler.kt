package app.colorpicker

import ws.loops.app.viewModel.mediaEdit.MediaEditViewModel

// Function for handling back clicks
internal class OnBackClickHandler(private val receiver: MediaEditViewModel) : () -> Unit {

    /**
     * In drawing mode, Back exits drawing. In any other mode, including MANAGE itself, it sets
     * MANAGE.
     */
    override fun invoke() {
        // Act based on the current edit mode
        when (receiver.uiState.editMode.value) {
            InitialEditMode.DRAWING -> {
                receiver.exitDrawing()
            }

            else -> {
                receiver.setEditMode(InitialEditMode.MANAGE)
            }
        }
    }
}
