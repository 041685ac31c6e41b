/*
 * Three-argument gesture callback whose meaning depends on kind. Kind 0 treats first and second as
 * scale and position states: it multiplies the scale by the zoom argument and moves the position
 * by the pan bounds passed through rotatedOffset with the third argument. Any other kind treats
 * first as a ZoomableState and second as a coroutine scope. It launches an OffsetAnimator with the
 * two bounds and the float only while the state's rotation is exactly zero.
 */
package app.colorpicker;

import runtime.snapshot.MutableState;

import app.gesture.OffsetAnimator;

import app.gesture.ZoomableState;

import app.jobs.CoroutineScope;

import app.ui.ChannelUiHelpers;

import geometry.ItemBounds;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class TouchEffectRunner implements Function3 {
    public final int kind;
    public final Object first;
    public final Object second;

    public TouchEffectRunner(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                // The casts of first and second must match the kind; a constructor call with
                // mismatched objects fails here with ClassCastException.
                MutableState mutableState = (MutableState) first;
                MutableState mutableState2 = (MutableState) second;
                float zoom = ((Float) obj).floatValue();
                ItemBounds itemBounds3 = (ItemBounds) obj2;
                float f = ((Float) obj3).floatValue();
                // The scale compounds by multiplication, so a zoom of 2 on a stored 1.5 gives 3.0.
                mutableState.setValue(Float.valueOf(((Number) mutableState.getValue()).floatValue() * zoom));
                long newPosition = ItemBounds.plus(((ItemBounds) mutableState2.getValue()).packedValue, MediaEditScreenKt.rotatedOffset(ItemBounds.x(itemBounds3.packedValue), ItemBounds.y(itemBounds3.packedValue), f));
                mutableState2.setValue(new ItemBounds(newPosition));
                return Unit.INSTANCE;
            default:
                ZoomableState zoomableState = (ZoomableState) first;
                CoroutineScope coroutineScope = (CoroutineScope) second;
                ItemBounds itemBounds = (ItemBounds) obj;
                ItemBounds itemBounds2 = (ItemBounds) obj2;
                float f2 = ((Float) obj3).floatValue();
                // The exact comparison with 0.0f means any non-zero rotation, however small, skips
                // the launch.
                if (zoomableState.getRotation() == 0.0f) {
                    ChannelUiHelpers.launchWithDefaults(coroutineScope, null, null, new OffsetAnimator(zoomableState, itemBounds, itemBounds2, f2, null), 3);
                }
                return Unit.INSTANCE;
        }
    }
}
