/*
 * Holds one Function1 callback as an X3.H_2 implementation and adds no behaviour of its own.
 */
package app.ui5;

import kotlin.jvm.functions.Function1;

public final class CallbackHolder implements X3.H_2 {
    public final Function1 callback;

    public CallbackHolder(Function1 function10) {
        this.callback = function10;
    }
}
