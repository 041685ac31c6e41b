/*
 * Runs a setup hook when a context becomes available. Mode 0 passes the activity to
 * ComponentActivity.b, any other mode casts it to FragmentActivity for FragmentActivity.d, and the
 * Context argument is never read.
 */
package androidx.activity;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

// Context-available listener whose action is selected by {@code a}.
public final class g_2 implements e.b_2 {
    public final int a;
    public final ComponentActivity b;

    public g_2(ComponentActivity b, int a) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void a(Context context) {
        switch (this.a) {
            case 0:
                ComponentActivity.b(this.b);
                break;
            default:
                FragmentActivity.d((FragmentActivity) this.b);
                break;
        }
    }
}
