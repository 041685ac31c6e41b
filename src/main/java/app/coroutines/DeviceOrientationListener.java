package app.coroutines;

import android.content.Context;
import android.view.OrientationEventListener;

import kotlinx.coroutines.flow.MutableStateFlow;
import ws.loops.app.viewModel.CameraViewModel;

/**
 * Listens for device rotation updates and stores the rotation as a quarter
 * turn index (0 to 3) in the camera view model.
 */
public final class DeviceOrientationListener extends OrientationEventListener {
    public final CameraViewModel cameraViewModel;

    public DeviceOrientationListener(Context context, CameraViewModel cameraViewModel) {
        super(context);
        this.cameraViewModel = cameraViewModel;
    }

    @Override
    public final void onOrientationChanged(int degree) {
        MutableStateFlow selectedIndex = cameraViewModel.selectedIndex;
        Object expected;
        do {
            expected = selectedIndex.getValue();
        } while (!selectedIndex.compareAndSet(expected,
                45 <= degree && degree < 135 ? 3 : 135 <= degree && degree < 225 ? 2 : 225 <= degree && degree < 315 ? 1 : 0));
    }
}
