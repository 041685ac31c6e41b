/*
 * Packs many small deferred actions into one Runnable. The int a, chosen at construction, selects
 * a branch in run(), and that branch casts b to the type it expects, so a mismatched pair fails
 * with a ClassCastException. Branches cover a menu refresh, one-shot runnables, camera and
 * capture-session state steps, listener notifications, recording retries and stopping an audio
 * source. Any code without its own case reaches the default branch, which treats b as an audio
 * source.
 */
package androidx.activity;

import B.U0_2;

import P.H_2;
import P.Q_2;
import P.T_2;
import P.X_2;

import android.hardware.camera2.CameraDevice;

import androidx.camera.video.internal.compat.quirk.DeactivateEncoderSurfaceBeforeStopEncoderQuirk;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import t.V_2;
import t.W0_2;
import t.X0_2;
import t.u0_2;
import t.w0_2;
import t.x0_2;

import z.J_2;
import z.t0_2;
import z.v0_2;

// Runnable whose action is selected by {@code a} and applied to {@code b}.
public final class d_2 implements Runnable {
    public final int a;
    public final Object b;

    public d_2(Object b, int a) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                ((ComponentActivity) this.b).invalidateMenu();
                return;
            case 1:
                o_2 holder = (o_2) this.b;
                Runnable runnable = holder.b;
                // The stored runnable runs at most once, because clearing holder.b afterwards
                // turns a second run() into a no-op.
                if (runnable != null) {
                    runnable.run();
                    holder.b = null;
                    return;
                }
                return;
            case 2:
                q_2.a((q_2) this.b);
                return;
            case 4:
                t.F_2 camera = (t.F_2) this.b;
                // Both flags are cleared before the state is read, so they are false on every exit
                // path below.
                camera.v0 = false;
                camera.u0 = false;
                camera.u("OpenCameraConfigAndClose is done, state: ".concat(t.B_2.k(camera.I0)), null);
                // The state code picks the follow-up. States 1 and 4 call v() after a check on
                // whether X is empty. State 6 reports a non-zero w_3 through i.b(), or calls
                // K(false) when w_3 is 0. Any other state is only logged.
                int state = t.B_2.j(camera.I0);
                if (state == 1 || state == 4) {
                    com.bumptech.glide.f_2.w(null, camera.X.isEmpty());
                    camera.v();
                    return;
                }
                if (state != 6) {
                    camera.u("OpenCameraConfigAndClose finished while in state: ".concat(t.B_2.k(camera.I0)), null);
                    return;
                }
                int errorCode = camera.w_3;
                if (errorCode != 0) {
                    camera.u("OpenCameraConfigAndClose in error: ".concat(t.F_2.w(errorCode)), null);
                    camera.i.b();
                    return;
                }
                camera.K(false);
                return;
            case 5:
                ((CameraDevice) this.b).close();
                return;
            case 6:
                t.D_2 stateCallback = (t.D_2) this.b;
                // Nothing happens once b is true. Otherwise the check receives whether f.I0 is 7
                // or 6, and c() decides between J(true) and K(true).
                if (!stateCallback.b) {
                    com.bumptech.glide.f_2.w(null, ((t.E_2) stateCallback.d).f.I0 == 7 || ((t.E_2) stateCallback.d).f.I0 == 6);
                    if (((t.E_2) stateCallback.d).c()) {
                        ((t.E_2) stateCallback.d).f.J(true);
                        return;
                    } else {
                        ((t.E_2) stateCallback.d).f.K(true);
                        return;
                    }
                }
                return;
            case 7:
                ((V_2) this.b).i.c();
                return;
            case 8:
                ((J_2) this.b).clear();
                return;
            case 9:
                u0_2 queue = (u0_2) this.b;
                // Draining happens under the lock on queue.a. The finally block clears b even if g
                // throws, and an empty b returns without calling g.
                synchronized (queue.a) {
                    if (!queue.b.isEmpty()) {
                        try {
                            queue.g(queue.b);
                            return;
                        } finally {
                            queue.b.clear();
                        }
                    } else {
                        return;
                    }
                }
            case 10:
                Set sessions = (LinkedHashSet) this.b;
                int ignored = w0_2.c;
                // Each session in the set is passed to its own c method.
                for (W0_2 session : (Set<W0_2>) sessions) {
                    session.c(session);
                }
                return;
            case 12:
                W0_2 closedSession = (W0_2) this.b;
                closedSession.g(closedSession);
                return;
            case 13:
                X0_2 session = (X0_2) this.b;
                session.r("Session call super.close()");
                com.bumptech.glide.f_2.v(session.g, "Need to call openCaptureSession before using this API.");
                x0_2 registry = session.b;
                // The close is ordered. The session is added to registry.d under registry.b's
                // lock, then whatever g.a() returns is closed, then code 12 is posted to executor
                // d so that g(session) runs through that executor.
                synchronized (registry.b) {
                    ((Set) registry.d).add(session);
                }
                session.g.a().close();
                session.d.execute(new d_2(session, 12));
                return;
            case 14:
                ((u.t_2) this.b).b.onCameraAccessPrioritiesChanged();
                return;
            case 15:
                y.c_2 owner = (y.c_2) this.b;
                M1.i_2 completer = (M1.i_2) owner.g;
                // The completer is completed with null once and g is cleared, so a later run finds
                // null and does nothing.
                if (completer != null) {
                    completer.b(null);
                    owner.g = null;
                    return;
                }
                return;
            case 16:
                A.r_2 entry = (A.r_2) ((i6.g_2) ((z.V_2) this.b).b).a;
                // With no entry at the end of b's chain nothing happens. Otherwise h is set only
                // when neither g nor h is already true, so repeated runs set it a single time.
                if (entry != null) {
                    A.t_2 tracker = (A.t_2) entry.g;
                    tracker.getClass();
                    D.g_2.q();
                    if (!tracker.g && !tracker.h) {
                        tracker.h = true;
                        tracker.a.getClass();
                        return;
                    }
                    return;
                }
                return;
            case 17:
                t.y_2 reopenCallback = (t.y_2) this.b;
                // K(false) runs only while the camera's I0 equals 4; in any other state this run
                // is ignored.
                if (reopenCallback.c.I0 == 4) {
                    reopenCallback.c.K(false);
                    return;
                }
                return;
            case 18:
                t.z_2 availabilityCallback = (t.z_2) this.b;
                // C() runs only while I0 equals 9; in any other state the callback does nothing.
                if (availabilityCallback.a.I0 == 9) {
                    availabilityCallback.a.C();
                    return;
                }
                return;
            case 19:
                ((b9.r_2) this.b).cancel(true);
                return;
            case 20:
                Runnable task = (Runnable) this.b;
                // A negative value raises the priority of whichever thread executes run(), and the
                // task then runs at that raised priority.
                android.os.Process.setThreadPriority(-16);
                task.run();
                return;
            case 21:
                J.i_2 node = (J.i_2) this.b;
                node.v = true;
                node.d();
                return;
            case 22:
                AbstractMap listeners = (J.v_2) ((com.google.firebase.messaging.t_2) this.b).d;
                // A null map means there is nothing to notify. Otherwise c() is called on every
                // listener in the map's iteration order.
                if (listeners != null) {
                    for (J.r_2 listener : (Collection<J.r_2>) listeners.values()) {
                        listener.c();
                    }
                    return;
                }
                return;
            case 23:
                K.f_2 processor = (K.f_2) this.b;
                // f is set before d() is called, so d() already sees it as true.
                processor.f = true;
                processor.d();
                return;
            case 24:
                // This follows the same null-then-iterate pattern as code 22, but reads the map
                // from q.l_2's e field.
                AbstractMap entries = (J.v_2) ((q.l_2) this.b).e;
                if (entries != null) {
                    for (J.r_2 listener : (Collection<J.r_2>) entries.values()) {
                        listener.c();
                    }
                    return;
                }
                return;
            case 25:
                W.n_2 recording = (W.n_2) this.b;
                Set ignoredStates = H_2.e0;
                I6.a_2.p("Recorder", "The source didn't become non-streaming before timeout. Waited 1000ms");
                // After the timeout warning is logged, H_2.r is called on the recording only when
                // U.a_2.a.b returns non-null for the
                // DeactivateEncoderSurfaceBeforeStopEncoderQuirk class.
                if (U.a_2.a.b(DeactivateEncoderSurfaceBeforeStopEncoderQuirk.class) != null) {
                    H_2.r(recording);
                }
                return;
            case 26:
                P.F_2 setup = (P.F_2) ((ag.l_2) this.b).c;
                // When c is set the retry is skipped. Otherwise the attempt number b is logged,
                // and a t.g_2 built from the setup, its target and its surface is handed to
                // recorder.y() to run on recorder.d.
                if (setup.c) {
                    return;
                }
                I6.a_2.p("Recorder", "Retry setupVideo #" + setup.b);
                t0_2 setupTarget = (t0_2) setup.d;
                U0_2 setupSurface = (U0_2) setup.e;
                H_2 recorder = (H_2) setup.g;
                recorder.y().b(new t.g_2(11, setup, setupTarget, setupSurface), recorder.d);
                return;
            case 27:
                v0_2 output = (T_2) this.b;
                Q_2 ignoredDefaults = T_2.C_3;
                output.o();
                return;
            case 28:
                ((X_2) this.b).k.b(null);
                return;
            default:
                S.d_2 audioSource = (S.d_2) this.b;
                // State 1 calls d(1) and then f(). State 2 only logs that stop() is a no-op after
                // release. Any other state returns silently.
                int audioState = t.B_2.j(audioSource.g);
                if (audioState == 1) {
                    audioSource.d(1);
                    audioSource.f();
                    return;
                } else {
                    if (audioState == 2) {
                        I6.a_2.Q("AudioSource", "AudioSource is released. Calling stop() is a no-op.");
                        return;
                    }
                    return;
                }
        }
    }
}
