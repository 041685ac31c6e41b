package app.coroutines;

import ws.loops.app.viewModel.CameraViewModel;

/**
 * Holds a reference to a {@link CameraViewModel}.
 */
public final class CameraViewModelHolder {
    /**
     * Set once in the constructor and never reassigned.
     */
    public final CameraViewModel cameraViewModel;

    public CameraViewModelHolder(CameraViewModel cameraViewModel) {
        this.cameraViewModel = cameraViewModel;
    }
}
