/*
 * Converts a measured size from pixels to Dp through the captured Density and writes it into a
 * MutableState. Depending on kind, it takes either the width or the height. Most kinds overwrite
 * the state on every call, but kind 1 writes only while the state still equals the invite image
 * height.
 */
package app.chat.ui2;

import accountsetup.ProgressSection;
import app.chat.ui.ChatScreenKt;
import app.ui.screens3.InviteChooserScreenKt;
import ui.unit.Density;
import ui.unit.Dp;
import ui.unit.DrawScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import runtime.snapshot.MutableState;

public final class ScrollOffsetUpdater implements Function1 {
    /**
     * Kinds 0, 2, 3 and 6 store the width. Kinds 1, 4, 5 and any other value store the height, and
     * kind 1 does so only under a condition.
     */
    public final int kind;
    public final Density density;
    public final MutableState state;

    public ScrollOffsetUpdater(Density density, MutableState state, int kind) {
        this.kind = kind;
        this.density = density;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object sizeArg) {
        // The packed value holds the width in the high 32 bits and the height in the low 32 bits
        switch (this.kind) {
            case 0: {
                DrawScope drawScope = (DrawScope) sizeArg;
                // Example: a packed value of (300L << 32) | 120 gives a width of 300, which
                // Density.toDp turns into Dp. This branch ignores the low half, 120.
                this.state.setValue(new Dp(this.density.toDp((int) (drawScope.packedValue >> 32))));
                return Unit.INSTANCE;
            }
            case 1: {
                DrawScope drawScope = (DrawScope) sizeArg;
                float imageHeight = InviteChooserScreenKt.imageHeight;
                // The write happens only while the state equals InviteChooserScreenKt.imageHeight.
                // Once a different height is stored, further measurements are ignored.
                if (Dp.areEqual(((Dp) this.state.getValue()).value, InviteChooserScreenKt.imageHeight)) {
                    // Masking with 4294967295L keeps the low 32 bits, so (300L << 32) | 120 yields
                    // 120 before conversion.
                    float height = this.density.toDp((int) (drawScope.packedValue & 4294967295L));
                    MutableState mutableState = this.state;
                    mutableState.setValue(new Dp(height));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                DrawScope drawScope = (DrawScope) sizeArg;
                float barHeight = ProgressSection.barHeight;
                float width = this.density.toDp((int) (drawScope.packedValue >> 32));
                this.state.setValue(new Dp(width));
                return Unit.INSTANCE;
            }
            case 3: {
                DrawScope drawScope = (DrawScope) sizeArg;
                float width = this.density.toDp((int) (drawScope.packedValue >> 32));
                MutableState mutableState = this.state;
                float edgePadding = ChatScreenKt.EdgePadding;
                mutableState.setValue(new Dp(width));
                return Unit.INSTANCE;
            }
            case 4: {
                DrawScope drawScope = (DrawScope) sizeArg;
                float height = this.density.toDp((int) (drawScope.packedValue & 4294967295L));
                MutableState mutableState = this.state;
                float edgePadding = ChatScreenKt.EdgePadding;
                mutableState.setValue(new Dp(height));
                return Unit.INSTANCE;
            }
            case 5: {
                DrawScope drawScope = (DrawScope) sizeArg;
                float height = this.density.toDp((int) (drawScope.packedValue & 4294967295L));
                this.state.setValue(new Dp(height));
                return Unit.INSTANCE;
            }
            case 6: {
                DrawScope drawScope = (DrawScope) sizeArg;
                float width = this.density.toDp((int) (drawScope.packedValue >> 32));
                this.state.setValue(new Dp(width));
                return Unit.INSTANCE;
            }
            default: {
                DrawScope drawScope = (DrawScope) sizeArg;
                // The default branch also covers negative and out-of-range kinds, and it always
                // takes the height.
                this.state.setValue(new Dp(this.density.toDp((int) (drawScope.packedValue & 4294967295L))));
                return Unit.INSTANCE;
            }
        }
    }
}
