/*
 * Stores the arguments of an EmojiSearchBar call (picker state, two flags, query text, an int, two
 * callbacks, two actions and a long) and replays it with a Composer on invocation, in constructor
 * order.
 */
package app.chat.input;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import picker.PickerState;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

public final class ReactionLambda implements Function2 {
    public final PickerState pickerState;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final String text;
    public final int number;
    public final Function1 firstCallback;
    public final Function0<Unit> firstAction;
    public final long time;
    public final Function1 textCallback;
    public final Function0<Unit> secondAction;
    public final int changed;
    public final int defaults;

    /**
     * The parameters map one to one onto fields. i2 is the changed mask and i3 the defaults mask.
     */
    public ReactionLambda(PickerState pickerState, boolean z, boolean z2, String str, int i, Function1 function1, Function0<Unit> function0, long j, Function1 function12, Function0<Unit> function02, int i2, int i3) {
        this.pickerState = pickerState;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.text = str;
        this.number = i;
        this.firstCallback = function1;
        this.firstAction = function0;
        this.time = j;
        this.textCallback = function12;
        this.secondAction = function02;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The incoming int is ignored. The stored mask gets bit 0 set before updateChangedFlags,
        // so 8 becomes 9. defaults is passed as stored.
        int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
        EmojiPickerContentKt.EmojiSearchBar(this.pickerState, this.firstFlag, this.secondFlag, this.text, this.number, this.firstCallback, this.firstAction, this.time, this.textCallback, this.secondAction, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
