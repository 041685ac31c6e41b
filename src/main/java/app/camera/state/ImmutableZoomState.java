/*
 * Immutable value holding a camera zoom reading: the current zoom ratio, its max and min bounds,
 * and a linear zoom value. Instances are built directly or copied from an e1_2. The ZoomState
 * accessor a() exposes only the current ratio, while equality, hashing and text form cover all
 * four fields.
 */
package app.camera.state;

import t.e1_2;

import z.ZoomState;

public final class ImmutableZoomState implements ZoomState {
    public final float linearZoom;

    public final float maxZoomRatio;

    public final float minZoomRatio;

    public final float zoomRatio;

    /**
     * Parameter order (ratio, max, min, linear) differs from the field declaration order, so
     * positional callers must follow this order.
     */
    public ImmutableZoomState(float zoomRatio, float maxZoomRatio, float minZoomRatio, float linearZoom) {
        super();
        this.zoomRatio = zoomRatio;
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
        this.linearZoom = linearZoom;
    }

    /**
     * Maps e1_2 fields a, b, c, d onto zoomRatio, maxZoomRatio, minZoomRatio and linearZoom in
     * that order.
     */
    public static ImmutableZoomState b(e1_2 zoomValues) {
        return new ImmutableZoomState(zoomValues.a, zoomValues.b, zoomValues.c, zoomValues.d);
    }

    @Override
    public final float a() {
        return zoomRatio;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ImmutableZoomState)) {
            return false;
        }
        final ImmutableZoomState other = (ImmutableZoomState) object;
        // Comparing raw bit patterns makes NaN equal to NaN and treats 0.0f and -0.0f as
        // different, unlike ==.
        if (Float.floatToIntBits(zoomRatio) != Float.floatToIntBits(other.zoomRatio)) {
            return false;
        }
        if (Float.floatToIntBits(maxZoomRatio) != Float.floatToIntBits(other.maxZoomRatio)) {
            return false;
        }
        if (Float.floatToIntBits(minZoomRatio) != Float.floatToIntBits(other.minZoomRatio)) {
            return false;
        }
        if (Float.floatToIntBits(linearZoom) != Float.floatToIntBits(other.linearZoom)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same bit patterns as equals, so equal objects hash alike; each field is XORed
        // in and the running value is multiplied by 1000003.
        return ((((((Float.floatToIntBits(zoomRatio) ^ 1000003) * 1000003) ^ Float.floatToIntBits(maxZoomRatio)) * 1000003) ^ Float.floatToIntBits(minZoomRatio)) * 1000003) ^ Float.floatToIntBits(linearZoom);
    }

    /**
     * Produces text like ImmutableZoomState{zoomRatio=2.0, maxZoomRatio=8.0, minZoomRatio=1.0,
     * linearZoom=0.5}.
     */
    public String toString() {
        final StringBuilder str = new StringBuilder();
        str.append("ImmutableZoomState{");
        str.append("zoomRatio=");
        str.append(zoomRatio);
        str.append(", ");
        str.append("maxZoomRatio=");
        str.append(maxZoomRatio);
        str.append(", ");
        str.append("minZoomRatio=");
        str.append(minZoomRatio);
        str.append(", ");
        str.append("linearZoom=");
        str.append(linearZoom);
        str.append("}");
        return str.toString();
    }
}
