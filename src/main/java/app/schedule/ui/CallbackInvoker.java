/*
 * Function0 adapter that runs the wrapped Function0 and returns Unit, with kind choosing one of
 * the switch branches. Every branch makes the same call. Branches 2 and 5 first read a DefaultSize
 * constant, and only branch 5 tolerates a null function.
 */
package app.schedule.ui;

import app.ui.loopInfo.LoopInfoComposablesKt;

import app.ui4.TitledCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackInvoker implements Function0 {
    public final Function0 function0;
    /**
     * Values 0 to 7 have their own case; any other value takes the default branch, which behaves
     * like the plain cases.
     */
    public final int kind;

    public CallbackInvoker(int i, Function0 function0) {
        this.kind = i;
        this.function0 = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Function0 function0El = this.function0;
        switch (i) {
            case 0:
                // A null function0 throws NullPointerException in every branch except 5.
                function0El.invoke();
                return Unit.INSTANCE;
            case 1:
                function0El.invoke();
                return Unit.INSTANCE;
            case 2: {
                // reading the field makes sure the composables class is initialized
                float defaultSize = LoopInfoComposablesKt.DefaultSize;
                function0El.invoke();
                return Unit.INSTANCE;
            }
            case 3:
                function0El.invoke();
                return Unit.INSTANCE;
            case 4:
                function0El.invoke();
                return Unit.INSTANCE;
            case 5: {
                // reading the field makes sure the composables class is initialized
                float defaultSize = TitledCardKt.DefaultSize;
                // A null function0 is skipped here and Unit is still returned.
                if (function0El != null) {
                    function0El.invoke();
                }
                return Unit.INSTANCE;
            }
            case 6:
                function0El.invoke();
                return Unit.INSTANCE;
            case 7:
                function0El.invoke();
                return Unit.INSTANCE;
            default:
                function0El.invoke();
                return Unit.INSTANCE;
        }
    }
}
