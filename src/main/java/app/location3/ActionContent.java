/*
 * Captures the arguments of one of two composable calls and replays that call when invoked with a
 * composer and an Integer. kind 0, set by the string constructor, leads to
 * ActionButton.actionButton. kind 1, set by the modifier constructor, leads to
 * ButtonBar.buttonBarRow. The first, second and callback slots are reused with different types
 * depending on kind.
 */
package app.location3;

import app.playback.FormContent;
import buttons.ButtonBar;
import Cd.e_2;
import H0.o_2;
import H0.t_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import T0.r_2;

public final class ActionContent implements Function2 {
    /* Selects which composable this restart lambda calls again. */
    public final int kind;
    public final Object first;
    public final boolean enabled;
    public final int count;
    public final Object second;
    public final e_2 callback;
    public final int flags;
    public final int extra;

    /**
     * count takes the int argument, which becomes the fourth parameter of actionButton. The
     * Function0 is kept in callback.
     */
    public ActionContent(String str, boolean z, String str2, int i, Function0 function0, int i2, int i3) {
        this.kind = 0;
        this.first = str;
        this.enabled = z;
        this.second = str2;
        this.count = i;
        this.callback = function0;
        this.flags = i2;
        this.extra = i3;
    }

    /**
     * Here callback holds a Function2 and second holds a FormContent; invoke casts them back only
     * in the default branch.
     */
    public ActionContent(r_2 modifier2, boolean z, int i, FormContent formContent, Function2 function2, int i2, int i3) {
        this.kind = 1;
        this.first = modifier2;
        this.enabled = z;
        this.count = i;
        this.second = formContent;
        this.callback = function2;
        this.flags = i2;
        this.extra = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        e_2 actionCallback = this.callback;
        Object obj4 = this.second;
        Object obj5 = this.first;
        boolean z = this.enabled;
        int i2 = this.extra;
        int i3 = this.count;
        int i4 = this.flags;
        switch (i) {
            case 0:
                String str = (String) obj5;
                String str2 = (String) obj4;
                Function0 function0 = (Function0) actionCallback;
                o_2 composer = (o_2) obj;
                ((Integer) obj2).getClass();
                // flags reaches the call with bit 0 set, e.g. 4 becomes 5, and extra passes
                // unchanged as the last argument.
                int updateChangedFlags = t_2.s(i4 | 1);
                ActionButton.actionButton(str, z, str2, i3, function0, composer, updateChangedFlags, i2);
                break;
            default:
                r_2 modifier2 = (r_2) obj5;
                FormContent formContent = (FormContent) obj4;
                Function2 function2 = (Function2) actionCallback;
                o_2 composer2 = (o_2) obj;
                ((Integer) obj2).getClass();
                ButtonBar.buttonBarRow(modifier2, z, i3, formContent, function2, composer2, t_2.s(i4 | 1), i2);
                break;
        }
        return Unit.INSTANCE;
    }
}
