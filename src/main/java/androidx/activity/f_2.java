/*
 * Supplies a saved-state Bundle whose source is fixed by the constructor's mode. Modes 0 and 2
 * delegate to static helpers on ComponentActivity and FragmentActivity. Mode 1 builds the bundle
 * from Q0.m_2's map, and any other mode returns the FragmentManager's R().
 */
package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Saved-state provider whose source is selected by {@code a} and read from {@code b}.
public final class f_2 implements i4.c_2 {
    public final int a;
    public final Object b;

    public f_2(Object b, int a) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final Bundle a() {
        switch (this.a) {
            case 0:
                return ComponentActivity.c((ComponentActivity) this.b);
            case 1:
                Q0.m_2 registry = (Q0.m_2) this.b;
                Map map = registry.b();
                Bundle bundle = new Bundle();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String str = (String) entry.getKey();
                    List value = (List) entry.getValue();
                    // putParcelableArrayList needs an ArrayList, so an existing ArrayList is
                    // stored as is and any other list is copied. For example, an immutable
                    // two-element list becomes a new ArrayList holding the same two items under
                    // the same key.
                    bundle.putParcelableArrayList(str,
                            value instanceof ArrayList ? (ArrayList) value : new ArrayList<>((Collection) value));
                }
                return bundle;
            case 2:
                return FragmentActivity.e((FragmentActivity) this.b);
            default:
                return ((FragmentManager) this.b).R();
        }
    }
}
