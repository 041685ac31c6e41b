/*
 * Bundles a one-argument change callback with an Android Context behind the TaskAssignment
 * interface; both are stored unchanged and never read within this class.
 */
package app.dialog;

import android.content.Context;

import callbacks.TaskAssignment;

import kotlin.jvm.functions.Function1;

public final class ChangeListenerHolder implements TaskAssignment {

    public final Function1 onChange;
    public final Context context;

    public ChangeListenerHolder(Function1 onChange, Context context) {
        this.onChange = onChange;
        this.context = context;
    }
}
