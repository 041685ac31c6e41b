/*
 * Applies one gesture step as a three-argument callback. The first argument (a Float) multiplies
 * the stored scale, and the third (a Float) is added to the stored offset value. The pan bounds
 * are turned into an offset by MediaEditScreenKt.rotatedOffset, using that same third value, and
 * added to the stored position. All three states belong to the caller and are changed in place.
 */
package app.colorpicker;

import runtime.snapshot.MutableState;

import geometry.ItemBounds;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class DragStateUpdater implements Function3 {
    public final MutableState scaleState;
    public final MutableState offsetState;
    public final MutableState positionState;

    public DragStateUpdater(MutableState scaleState, MutableState offsetState, MutableState positionState) {
        this.scaleState = scaleState;
        this.offsetState = offsetState;
        this.positionState = positionState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        float f = ((Float) obj).floatValue();
        ItemBounds itemBounds = (ItemBounds) obj2;
        float f2 = ((Float) obj3).floatValue();
        MutableState mutableState = this.scaleState;
        // Scale compounds by multiplication: a stored 2.0 and a step factor of 1.5 give 3.0, while
        // a factor of 1 leaves it unchanged.
        mutableState.setValue(Float.valueOf(((Number) mutableState.getValue()).floatValue() * f));
        MutableState mutableState2 = this.offsetState;
        mutableState2.setValue(Float.valueOf(((Number) mutableState2.getValue()).floatValue() + f2));
        MutableState mutableState3 = this.positionState;
        long newPosition = ItemBounds.plus(((ItemBounds) mutableState3.getValue()).packedValue, MediaEditScreenKt.rotatedOffset(ItemBounds.x(itemBounds.packedValue), ItemBounds.y(itemBounds.packedValue), f2));
        mutableState3.setValue(new ItemBounds(newPosition));
        return Unit.INSTANCE;
    }
}
