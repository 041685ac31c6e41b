/*
 * Function2 over a composer and an Int that draws one of five composables chosen by kind. Each one
 * is called with the same stored text, two Function0 callbacks and a flag word. The flag word is
 * title with bit 0 forced on, passed through t_2.s.
 */
package app.schedule.ui;

import H0.o_2;
import H0.t_2;

import app.messages.MessageKinds;

import app.ui.contactSelection.ContactSelectionScreenKt;

import app.settings.screen.DifferentWorkspaceScreenKt;

import ui.DatePickerComposables;

import app.swipe2.TaskComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchComposeLambda implements Function2 {
    public final int kind;
    public final Function0 function;
    public final Function0 function2;
    public final String text;
    public final int title;

    /**
     * The constructor takes title before kind: i is the flag word and i2 is the selector.
     */
    public SwitchComposeLambda(String str, Function0 function0, Function0 function02, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.function = function0;
        this.function2 = function02;
        this.title = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        int $dirty = t_2.s(this.title | 1);
        switch (this.kind) {
            case 0:
                MessageKinds.showKindDialog(this.text, this.function, this.function2, (o_2) obj, $dirty);
                break;
            case 1:
                ContactSelectionScreenKt.CopyableTextRow(this.text, this.function, this.function2, (o_2) obj, $dirty);
                break;
            case 2:
                DifferentWorkspaceScreenKt.WorkspaceDialog(this.text, this.function, this.function2, (o_2) obj, $dirty);
                break;
            case 3:
                DatePickerComposables.MonthHeader(this.text, this.function, this.function2, (o_2) obj, $dirty);
                break;
            // Any kind other than 0 to 3 draws ConfirmDeleteDialog, so an out-of-range kind still
            // draws something.
            default:
                TaskComposablesKt.ConfirmDeleteDialog(this.text, this.function, this.function2, (o_2) obj, $dirty);
                break;
        }
        return Unit.INSTANCE;
    }
}
