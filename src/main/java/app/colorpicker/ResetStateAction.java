/*
 * Callback that puts nine caller-owned states back to fixed starting values in one call: the
 * origin position, IntState 5, id 2131231402, the accent color, the default brush, 0 and 1 for two
 * floats, id 2131296269 and empty text. The IntState 5 and the id 2131231402 form the same pairing
 * TouchListener writes when a touched entry's align is 5.
 */
package app.colorpicker;

import runtime.snapshot.MutableState;

import geometry.ItemBounds;

import textstyle.IntState;

import graphics.BrushHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {
    public final MutableState colorState;
    public final MutableState wheelState;
    public final MutableState hueState;
    public final MutableState saturationState;
    public final MutableState valueState;
    public final MutableState alphaState;
    public final MutableState previewState;
    public final MutableState modeState;
    public final MutableState textState;

    public ResetStateAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9) {
        this.colorState = mutableState;
        this.wheelState = mutableState2;
        this.hueState = mutableState3;
        this.saturationState = mutableState4;
        this.valueState = mutableState5;
        this.alphaState = mutableState6;
        this.previewState = mutableState7;
        this.modeState = mutableState8;
        this.textState = mutableState9;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every write is unconditional and nothing is read first, so the result never depends on
        // the previous values.
        this.colorState.setValue(new ItemBounds(ItemBounds.ORIGIN));
        this.wheelState.setValue(new IntState(5));
        MediaEditScreenKt.writeInt(this.hueState, 2131231402);
        MediaEditScreenKt.writeColor(this.saturationState, MediaEditScreenKt.AccentColor);
        this.valueState.setValue(new BrushHolder(BrushHolder.DEFAULT));
        this.alphaState.setValue(Float.valueOf(0.0f));
        this.previewState.setValue(Float.valueOf(1.0f));
        this.modeState.setValue(2131296269);
        // Text is reset to an empty string, not to null.
        this.textState.setValue("");
        return Unit.INSTANCE;
    }
}
