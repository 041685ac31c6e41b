/*
 * Adapts a u_2 to the N_2 interface: a(), b(builder) and d() each pass straight to the held
 * delegate and return its result unchanged.
 */
package app.camera.state;

import B.T0_2;
import B.u_2;

import C.o_2;

import z.N_2;

/**
 * Forwards every call to the wrapped delegate.
 */
public final class c_2 implements N_2 {
    public final u_2 a;

    public c_2(u_2 delegate) {
        this.a = delegate;
    }

    @Override
    public final T0_2 a() {
        return a.a();
    }

    @Override
    public final void b(o_2 builder) {
        a.b(builder);
    }

    @Override
    public final long d() {
        return a.d();
    }
}
