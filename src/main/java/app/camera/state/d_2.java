/*
 * Callback that acts on the two objects it was built with, with the action chosen by an integer
 * kind. Kind 0 releases a Surface and its SurfaceTexture. Kinds 1 and 2 close a surface output
 * and, if the processor still maps it to a Surface, hand that surface back to the processor's
 * renderer. Any other kind records a Throwable on an H_2 and completes a completer.
 */
package app.camera.state;

import J.s_2;

import P.H_2;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import z.k0_2;

/**
 * Callback whose behaviour is chosen by the kind it was created with:
 * releasing surfaces, or recording a terminal error.
 */
public final class d_2 implements l2.a_2 {
    /**
     * Selects the branch in b; first and second are cast to the types that branch expects, so a
     * mismatched kind fails with ClassCastException.
     */
    public final int a;
    public final Object b;
    public final Object c;

    public d_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        c = second;
    }

    @Override
    public final void b(Object value) {
        int kind = this.a;
        Object second = c;
        Object first = this.b;
        switch (kind) {
            case 0:
                {
                    Surface surface = (Surface) first;
                    SurfaceTexture texture = (SurfaceTexture) second;
                    surface.release();
                    texture.release();
                    return;
                }
            case 1:
                {
                    J.i_2 processor = (J.i_2) first;
                    k0_2 output = (k0_2) second;
                    s_2 surfaceOutput = (s_2) output;
                    surfaceOutput.close();
                    // Removing the mapping means a second callback for the same output finds null
                    // and skips the renderer calls.
                    Surface surface = (Surface) processor.i.remove(surfaceOutput);
                    if (surface != null) {
                        J.k_2 renderer = processor.a;
                        L.i_2.d(renderer.a, true);
                        L.i_2.c(renderer.c);
                        renderer.i(surface, true);
                    }
                    return;
                }
            case 2:
                {
                    K.f_2 processor = (K.f_2) first;
                    k0_2 output = (k0_2) second;
                    s_2 surfaceOutput = (s_2) output;
                    surfaceOutput.close();
                    Surface surface = (Surface) processor.i.remove(surfaceOutput);
                    if (surface != null) {
                        J.k_2 renderer = processor.a;
                        L.i_2.d(renderer.a, true);
                        L.i_2.c(renderer.c);
                        renderer.i(surface, true);
                    }
                    return;
                }
            default:
                {
                    H_2 owner = (H_2) first;
                    M1.i_2 completer = (M1.i_2) second;
                    // Only this branch reads value, and it must be a Throwable.
                    Throwable error = (Throwable) value;
                    // Only the first error is recorded.
                    if (owner.U_3 == null) {
                        // A W.h_2 error sets state 5 and any other error sets 6; the completer
                        // receives null only for this first recorded error, and later ones change
                        // nothing.
                        if (error instanceof W.h_2) {
                            owner.z(5);
                        } else {
                            owner.z(6);
                        }
                        owner.U_3 = error;
                        owner.J();
                        completer.b(null);
                    }
                    return;
                }
        }
    }
}
