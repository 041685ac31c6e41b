/*
 * Defers one of two composable calls until invoke supplies the Composer as its first argument; the
 * second is ignored. value, fixed by the constructor used, picks the call. Value 0 forwards a
 * modifier, size, shape, colour, click action and content lambda to c_2.f. Value 1 forwards a
 * modifier, size, two strings, colour and change callback to SearchBarKt.SearchField.
 */
package app.ui5;

import app.functional.Modifier2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;
import ui.graphics.Shape;

public final class IconLambda implements Function2 {

    public final int value;
    public final Modifier2 modifier;
    public final float size;
    /**
     * Holds the Shape when value is 0 and the first String when value is 1.
     */
    public final Object shapeOrLabel;
    public final long color;
    /**
     * Holds the click action when value is 0 but the second String when value is 1, so the name
     * fits only the first form.
     */
    public final Object onClickOrText;
    /**
     * Holds a Function2 content lambda for value 0 and the Function1 change callback for value 1.
     */
    public final Object content;
    public final int changed;
    public final int defaults;

    public IconLambda(Modifier2 modifier, float size, Shape shape, long color, Function0 onClick, Function2 content, int changed, int defaults) {
        this.value = 0;
        this.modifier = modifier;
        this.size = size;
        this.shapeOrLabel = shape;
        this.color = color;
        this.onClickOrText = onClick;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    public IconLambda(Modifier2 modifier, float size, String label, String text, long color, Function1 onValueChange, int changed, int defaults) {
        this.value = 1;
        this.modifier = modifier;
        this.size = size;
        this.shapeOrLabel = label;
        this.onClickOrText = text;
        this.color = color;
        this.content = onValueChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.value) {
            case 0: {
                Shape shape = (Shape) this.shapeOrLabel;
                Function0 function0 = (Function0) this.onClickOrText;
                Function2 function2 = (Function2) this.content;
                Composer composer = (Composer) obj;
                // Both branches set bit 1 on changed before ComposeUtils.updateChangedFlags and
                // pass defaults unchanged.
                int i = ComposeUtils.updateChangedFlags(this.changed | 1);
                com.facebook.imagepipeline.nativecode.c_2.f(this.modifier, this.size, shape, this.color, function0, function2, composer, i, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                String str = (String) this.shapeOrLabel;
                String str2 = (String) this.onClickOrText;
                Function1 function1 = (Function1) this.content;
                Composer composer2 = (Composer) obj;
                int i3 = ComposeUtils.updateChangedFlags(this.changed | 1);
                SearchBarKt.SearchField(this.modifier, this.size, str, str2, this.color, function1, composer2, i3, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
