/*
 * Function2 over a composer and an Int that calls dialAndInstantMeetingBar again with the thirteen
 * values captured in the constructor. The composer comes in as the first argument, and the two
 * stored ints become the last two flag arguments of that call.
 */
package app.schedule.ui;

import H0.o_2;
import H0.t_2;

import T0.r_2;

import app.ui.util2.AccountSetupWizardKt;

import d1.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenComposeWrapper implements Function2 {
    public final f_2 colors;
    public final Function1 content;
    public final Function2 content3;
    public final r_2 modifier;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int selected;
    public final int title;
    public final String toggleOnLabel;
    public final boolean toggleState;
    public final boolean value;
    public final boolean visible;
    public final boolean checked;

    /**
     * Parameter names and field names differ: painter is stored in colors, the two Function0
     * values in onClick and onLongClick, and i and i2 in title and selected.
     */
    public ScreenComposeWrapper(r_2 modifier2, String str, f_2 painter, boolean z, boolean z2, boolean z3, boolean z4, Function1 function1, Function2 function2, Function0 function22, Function0 function23, int i, int i2) {
        this.modifier = modifier2;
        this.toggleOnLabel = str;
        this.colors = painter;
        this.checked = z;
        this.toggleState = z2;
        this.value = z3;
        this.visible = z4;
        this.content = function1;
        this.content3 = function2;
        this.onClick = function22;
        this.onLongClick = function23;
        this.title = i;
        this.selected = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 0 of the title flags is forced on before t_2.s, while selected goes through t_2.s
        // unchanged; for example, title 0 becomes 1.
        int changedInstance = t_2.s(this.title | 1);
        AccountSetupWizardKt.dialAndInstantMeetingBar(this.modifier, this.toggleOnLabel, this.colors, this.checked, this.toggleState, this.value, this.visible, this.content, this.content3, this.onClick, this.onLongClick, (o_2) obj, changedInstance, t_2.s(this.selected));
        return Unit.INSTANCE;
    }
}
