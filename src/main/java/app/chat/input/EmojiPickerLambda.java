/*
 * Keeps the fifteen arguments of an EmojiPickerContent call, from the view model and picker state
 * through three int masks, and replays that call with a Composer when invoked. Every value is
 * stored by the constructor as given and sent back in constructor order. Only the masks are
 * altered at call time.
 */
package app.chat.input;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import picker.PickerState;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;
import ws.loops.app.viewModel.EmojiPickerViewModel;

public final class EmojiPickerLambda implements Function2 {
    public final EmojiPickerViewModel viewModel;
    public final PickerState pickerState;
    public final int index;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final List items;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function0<Unit> firstAction;
    public final Function0<Unit> secondAction;
    public final Function1 textCallback;
    public final Function0<Unit> thirdAction;
    /**
     * changed and changedExtra are both passed through updateChangedFlags at call time, while
     * defaults is passed as stored.
     */
    public final int changed;
    public final int changedExtra;
    public final int defaults;

    public EmojiPickerLambda(EmojiPickerViewModel emojiPickerViewModel, PickerState pickerState, int i, boolean z, boolean z2, List list, Function1 function1, Function1 function12, Function0<Unit> function0, Function0<Unit> function02, Function1 function13, Function0<Unit> function03, int i2, int i3, int i4) {
        this.viewModel = emojiPickerViewModel;
        this.pickerState = pickerState;
        this.index = i;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.items = list;
        this.firstCallback = function1;
        this.secondCallback = function12;
        this.firstAction = function0;
        this.secondAction = function02;
        this.textCallback = function13;
        this.thirdAction = function03;
        this.changed = i2;
        this.changedExtra = i3;
        this.defaults = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the first mask gets bit 0 set. changedExtra goes to updateChangedFlags as stored,
        // so stored values of 0 and 0 become updateChangedFlags(1) and updateChangedFlags(0).
        int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
        int flags2 = ComposeUtils.updateChangedFlags(this.changedExtra);
        EmojiPickerContentKt.EmojiPickerContent(this.viewModel, this.pickerState, this.index, this.firstFlag, this.secondFlag, this.items, this.firstCallback, this.secondCallback, this.firstAction, this.secondAction, this.textCallback, this.thirdAction, composer, flags, flags2, this.defaults);
        return Unit.INSTANCE;
    }
}
