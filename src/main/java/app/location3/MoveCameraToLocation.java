/*
 * Coroutine body that moves a map camera to a given location. invoke builds a fresh copy through
 * create with the new continuation and runs invokeSuspend on that copy, so every start reuses the
 * same captured values. The body has no suspension point and finishes in one step.
 */
package app.location3;

import android.location.Location;
import Cd.q_2;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import H0.l0_2;
import Id.j_2;
import app.jobs.J_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import map.markers.ConnectionConfig;

public final class MoveCameraToLocation extends j_2 implements Function2 {
    public final Location location;
    public final ConnectionConfig cameraController;
    public final float zoom;
    public final float tilt;
    public final float bearing;
    public final l0_2 isMoving;

    public MoveCameraToLocation(Location location, ConnectionConfig connectionConfig, float f, float f2, float f3, l0_2 mutableState, Gd.a_2 continuation2) {
        super(2, continuation2);
        this.location = location;
        this.cameraController = connectionConfig;
        this.zoom = f;
        this.tilt = f2;
        this.bearing = f3;
        this.isMoving = mutableState;
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation2) {
        Location location = this.location;
        ConnectionConfig cameraController = this.cameraController;
        float f = this.zoom;
        float f2 = this.tilt;
        float f3 = this.bearing;
        return new MoveCameraToLocation(location, cameraController, f, f2, f3, this.isMoving, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((MoveCameraToLocation) create((J_2) obj, (Gd.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Object obj2 = this.cameraController;
        q_2.b(obj);
        Location location = this.location;
        // A null location ends the body early, leaving the moving state and the camera untouched.
        if (location == null) {
            return Unit.INSTANCE;
        }
        // The state is set before the move, and nothing in this class resets it.
        this.isMoving.setValue(Boolean.TRUE);
        // CameraPosition takes target, zoom, tilt and bearing in that order, so the floats must
        // stay in this sequence; e.g. latitude 10.0 and longitude 20.0 give a target of
        // LatLng(10.0, 20.0).
        CameraPosition cameraPosition = new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), this.zoom, this.tilt, this.bearing);
        ((ConnectionConfig) obj2).moveCamera(cameraPosition);
        return Unit.INSTANCE;
    }
}
