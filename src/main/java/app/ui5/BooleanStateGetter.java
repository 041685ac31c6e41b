/*
 * Supplies a Boolean on demand: invoke reads the value held by the wrapped state and returns it
 * boxed, after a cast that throws if the value isn't a Boolean.
 */
package app.ui5;

import kotlin.jvm.functions.Function0;

public final class BooleanStateGetter implements Function0 {
    public final int kind;
    public final p1.i1_2 state;

    public BooleanStateGetter(p1.i1_2 booleanState0, int v) {
        this.kind = v;
        this.state = booleanState0;
    }

    @Override
    public final Object invoke() {
        // Both kind values take the same path, and state must be a p1.j1_2 at run time, or the
        // cast throws ClassCastException.
        switch(this.kind) {
            case 0: {
                Object object0 = ((p1.j1_2)this.state).a.getValue();
                ((Boolean)object0).booleanValue();
                return object0;
            }
            default: {
                Object object1 = ((p1.j1_2)this.state).a.getValue();
                ((Boolean)object1).booleanValue();
                return object1;
            }
        }
    }
}
