/*
 * Defers one of two composable calls until a composer is available. invoke takes the Composer as
 * its first argument, ignores the second, and forwards the captured values. Each constructor fixes
 * the branch, so the constructor used decides whether DividerComposables.ColoredBoxWithShape or
 * EmojiTextKt.drawEmoji runs.
 */
package app.ui5;

import app.functional.Modifier2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;
import ui.graphics.Shape;

public final class BoxLambda implements Function2 {

    public final int value;
    public final float size;
    public final long color;
    /**
     * Holds a Modifier2 when value is 0 and a String when value is 1; the casts in invoke depend
     * on that pairing, which only the constructors set.
     */
    public final Object modifierOrText;
    public final Object shapeOrAction;
    public final int changed;
    public final int defaults;

    public BoxLambda(float size, long color, String text, Function0 action, int changed, int defaults) {
        this.value = 1;
        this.size = size;
        this.color = color;
        this.modifierOrText = text;
        this.shapeOrAction = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    public BoxLambda(Modifier2 modifier, float size, long color, Shape shape, int changed, int defaults) {
        this.value = 0;
        this.modifierOrText = modifier;
        this.size = size;
        this.color = color;
        this.shapeOrAction = shape;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int value = this.value;
        int changed = this.changed;
        switch (value) {
            case 0: {
                Modifier2 modifier = (Modifier2) this.modifierOrText;
                Shape shape = (Shape) this.shapeOrAction;
                Composer composer = (Composer) obj;
                // Bit 1 is set on the captured changed mask before
                // ComposeUtils.updateChangedFlags, and the defaults mask is passed unchanged.
                int i = ComposeUtils.updateChangedFlags(changed | 1);
                DividerComposables.ColoredBoxWithShape(modifier, this.size, this.color, shape, composer, i, this.defaults);
                return Unit.INSTANCE;
            }
            // Reached only for value 1, so modifierOrText holds the text and shapeOrAction the
            // action.
            default: {
                String str = (String) this.modifierOrText;
                Function0 function0 = (Function0) this.shapeOrAction;
                Composer composer2 = (Composer) obj;
                int i3 = ComposeUtils.updateChangedFlags(changed | 1);
                EmojiTextKt.drawEmoji(this.size, this.color, str, function0, composer2, i3, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
