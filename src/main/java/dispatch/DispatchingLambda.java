/*
 * A two-argument composable callback that draws one of three components with the same flag. kind
 * picks the button bar content for 0, the select-all toggle for 1, or the animated fade for any
 * other value. All three receive the composer taken from the first argument.
 */
package dispatch;

import app.contacts.ContactListKt;
import app.contacts.ContactsComposablesKt;
import app.ui.components.ButtonBar;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchingLambda implements Function2 {
    public final int kind;
    public final boolean flag;
    public final int resId;

    public DispatchingLambda(int resId, int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.resId = resId;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        boolean flag = this.flag;
        int resId = this.resId;
        H0.o_2 composer = (H0.o_2) object;
        ((Integer) object2).getClass();
        // kind selects which composable this lambda renders
        switch (kind) {
            case 0:
                // resId | 1 sets the lowest bit before the value is passed on; for example, 4
                // becomes 5 and 5 stays 5.
                ButtonBar.ButtonBarContent(flag, composer, H0.t_2.s(resId | 1));
                return Unit.INSTANCE;
            case 1:
                ContactListKt.SelectAllToggle(flag, composer, H0.t_2.s(resId | 1));
                return Unit.INSTANCE;
            default:
                ContactsComposablesKt.AnimatedFade(flag, composer, H0.t_2.s(resId | 1));
                return Unit.INSTANCE;
        }
    }
}
