/*
 * Dispose callback that sets the activity's requested orientation back to the value stored when
 * the callback was made, then makes the toolbar visible again. Both steps run on each dispose, in
 * that order, without checking the current orientation.
 */
package app.gesture;

import app.toolbar.ToolbarController;

import runtime.snapshot.DisposeCallback;

import ws.loops.app.core.LoopsActivity;

public final class OrientationLockCallback implements DisposeCallback {
    public final LoopsActivity activity;
    public final int requestedOrientation;
    public final ToolbarController stateHolder;

    public OrientationLockCallback(LoopsActivity activity, int requestedOrientation, ToolbarController stateHolder) {
        this.activity = activity;
        this.requestedOrientation = requestedOrientation;
        this.stateHolder = stateHolder;
    }

    @Override
    public final void dispose() {
        this.activity.setRequestedOrientation(this.requestedOrientation);
        this.stateHolder.setVisible(true);
    }
}
