/*
 * Drives a ZoomableState's isZooming flag, chosen by action. 0 cancels any stored zoomJob and sets
 * the flag true, 1 sets it false, and any other value reads the flag and returns that Boolean
 * instead of Unit.
 */
package app.gesture;

import app.jobs.CancellableJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadingFlagAction implements Function0 {
    public final int action;
    public final ZoomableState holder;

    public LoadingFlagAction(ZoomableState holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        ZoomableState holder = this.holder;
        switch (action) {
            case 0: {
                // Cancelling first stops an earlier zoom job before the flag turns true. A null
                // zoomJob is simply skipped.
                CancellableJob zoomJob = holder.zoomJob;
                if (zoomJob != null) {
                    zoomJob.cancel(null);
                }
                Boolean flag = Boolean.TRUE;
                holder.isZooming.setValue(flag);
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean flag = Boolean.FALSE;
                holder.isZooming.setValue(flag);
                return Unit.INSTANCE;
            }
            default: {
                Boolean value = (Boolean) holder.isZooming.getValue();
                // Unboxing throws NullPointerException if the state holds null, so the read branch
                // only returns a non-null Boolean.
                value.booleanValue();
                return value;
            }
        }
    }
}
