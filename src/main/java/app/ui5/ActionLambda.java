/*
 * Wraps a one-argument callback and a text so they can run later as a no-argument function. invoke
 * passes the stored text to the callback and returns Unit. The integer chosen at construction
 * selects one of eight branches. Values 1 and 2 skip the call when the callback is null, while 0,
 * 3 to 6 and every other value call it directly.
 */
package app.ui5;

import app.functional.Modifier2;
import app.ui.chips.ChipDefaults;
import app.ui.list.ListDefaults;
import app.ui.rows.RowDefaults;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionLambda implements Function0 {

    /**
     * Branch selector read by invoke; any value other than 0 to 6 falls to the default branch.
     */
    public final int value;
    public final Function1 callback;
    public final String text;

    public ActionLambda(int value, String text, Function1 callback) {
        this.value = value;
        this.callback = callback;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        int value = this.value;
        String str = this.text;
        Function1 function1 = this.callback;
        switch (value) {
            case 0: {
                function1.invoke(str);
                return Unit.INSTANCE;
            }
            case 1: {
                float padding = RowDefaults.padding;
                // Only branches 1 and 2 allow a null callback; in every other branch a null
                // callback throws NullPointerException.
                if (function1 != null) {
                    function1.invoke(str);
                }
                return Unit.INSTANCE;
            }
            case 2:
                if (function1 != null) {
                    function1.invoke(str);
                }
                return Unit.INSTANCE;
            case 3: {
                function1.invoke(str);
                return Unit.INSTANCE;
            }
            case 4: {
                float spacing = ChipDefaults.spacing;
                function1.invoke(str);
                return Unit.INSTANCE;
            }
            case 5: {
                float spacing = ChipDefaults.spacing;
                function1.invoke(str);
                return Unit.INSTANCE;
            }
            case 6: {
                function1.invoke(str);
                return Unit.INSTANCE;
            }
            default: {
                Modifier2 modifier = ListDefaults.modifier;
                function1.invoke(str);
                return Unit.INSTANCE;
            }
        }
    }
}
