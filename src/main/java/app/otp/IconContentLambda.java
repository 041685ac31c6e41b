/*
 * Restart lambda that calls e_2.r again with the captured string, object, long and callback when
 * Compose invokes it with a Composer. The stored flag word has its lowest bit set and passes
 * through updateChangedFlags first.
 */
package app.otp;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import com.bumptech.glide.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Compose-лямбда, перевызывающая composable с сохранёнными аргументами.
public final class IconContentLambda implements Function2 {
    public final int onDismiss;
    public final String onFormat;
    public final long onLongClick;
    public final Object onClick;
    public final Function1 onValueChange;

    /**
     * The int i is kept in onDismiss and is used only as the flag word.
     */
    public IconContentLambda(String str, Object obj, long j, Function1 function1, int i) {
        this.onFormat = str;
        this.onClick = obj;
        this.onLongClick = j;
        this.onValueChange = function1;
        this.onDismiss = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // With onDismiss 2, updateChangedFlags receives 3.
        e_2.r(this.onFormat, this.onClick, this.onLongClick, this.onValueChange, composer, ComposeUtils.updateChangedFlags(this.onDismiss | 1));
        return Unit.INSTANCE;
    }
}
