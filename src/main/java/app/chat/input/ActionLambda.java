/*
 * Holds the arguments of one AudioRecordingBar call and replays that call when invoked with a
 * Composer. All nine constructor arguments are stored as given and passed back in the same order.
 * The changed mask is adjusted on every invocation, not at construction.
 */
package app.chat.input;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;
import app.ui.screens2.ScreenComposables;
import ui.Modifier;

public final class ActionLambda implements Function2 {
    public final Modifier modifier;
    public final boolean flag;
    public final double amount;
    public final int count;
    public final String text;
    public final Function0<Unit> firstAction;
    public final Function0<Unit> secondAction;
    public final Function0<Unit> thirdAction;
    public final int changed;

    public ActionLambda(Modifier modifier, boolean z, double d, int i, String str, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, int i2) {
        this.modifier = modifier;
        this.flag = z;
        this.amount = d;
        this.count = i;
        this.text = str;
        this.firstAction = function0;
        this.secondAction = function02;
        this.thirdAction = function03;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The incoming int value is discarded. The mask sent on is the stored changed field with
        // bit 0 set before it goes to updateChangedFlags, so a stored 4 becomes 5.
        int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
        ScreenComposables.AudioRecordingBar(this.modifier, this.flag, this.amount, this.count, this.text, this.firstAction, this.secondAction, this.thirdAction, composer, flags);
        return Unit.INSTANCE;
    }
}
