/*
 * Wraps a no-argument Kotlin function behind BoolArgType; this class only stores the callback and
 * never invokes it.
 */
package app.dialog;

import callbacks.BoolArgType;

import kotlin.jvm.functions.Function0;

public final class CallbackHolder implements BoolArgType {

    public final Function0 callback;

    public CallbackHolder(Function0 callback) {
        this.callback = callback;
    }
}
