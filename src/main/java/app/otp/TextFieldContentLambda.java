/*
 * Restart lambda that captures the eighteen arguments of a composable call plus three ints. On
 * each invoke with a Composer it calls e_2.p again with those values in constructor order. The
 * first two ints are flag words and pass through updateChangedFlags; the third goes in unchanged.
 */
package app.otp;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import com.bumptech.glide.e_2;

import app.channel.ErrorMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Compose-лямбда, перевызывающая composable с сохранёнными аргументами.
public final class TextFieldContentLambda implements Function2 {
    public final String onClick;
    public final String onLongClick;
    public final String onDismiss;
    public final String onValueChange;
    public final boolean invoke;
    public final String onFocus;
    public final Object onDone;
    public final long onFormat;
    public final ErrorMessage invoke1;
    public final boolean onAction;
    public final boolean onLongClick1;
    public final boolean onDismiss1;
    public final String onValueChange1;
    public final Function1 invoke2;
    public final Function0 onFocus1;
    public final Function0 onDone1;
    public final Function1 onFormat1;
    public final Function0 onAction1;
    public final int onAction2;
    public final int onClick1;
    public final int onClick2;

    /**
     * i, i2 and i3 are stored in onAction2, onClick1 and onClick2. Only i and i2 are flag words;
     * i3 is passed to e_2.p as its last argument.
     */
    public TextFieldContentLambda(String str, String str2, String str3, String str4, boolean z, String str5, Object obj, long j, ErrorMessage errorMessage, boolean z2, boolean z3, boolean z4, String str6, Function1 function1, Function0 function0, Function0 function02, Function1 function12, Function0 function03, int i, int i2, int i3) {
        this.onFormat = j;
        this.invoke1 = errorMessage;
        this.onClick = str;
        this.onLongClick = str2;
        this.onDismiss = str3;
        this.onValueChange = str4;
        this.invoke = z;
        this.onFocus = str5;
        this.onDone = obj;
        this.onAction = z2;
        this.onLongClick1 = z3;
        this.onDismiss1 = z4;
        this.onValueChange1 = str6;
        this.invoke2 = function1;
        this.onFocus1 = function0;
        this.onDone1 = function02;
        this.onFormat1 = function12;
        this.onAction1 = function03;
        this.onAction2 = i;
        this.onClick1 = i2;
        this.onClick2 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the first flag word gets its lowest bit set: a stored 6 becomes 7 before
        // updateChangedFlags, while the second word goes in as stored.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.onAction2 | 1);
        int updateChangedFlags2 = ComposeUtils.updateChangedFlags(this.onClick1);
        // The composer follows the eighteen captured values and comes before the two adjusted flag
        // words and onClick2. Several values share a type, so their order must match e_2.p's
        // parameters.
        e_2.p(this.onClick, this.onLongClick, this.onDismiss, this.onValueChange, this.invoke, this.onFocus, this.onDone, this.onFormat, this.invoke1, this.onAction, this.onLongClick1, this.onDismiss1, this.onValueChange1, this.invoke2, this.onFocus1, this.onDone1, this.onFormat1, this.onAction1, composer, updateChangedFlags, updateChangedFlags2, this.onClick2);
        return Unit.INSTANCE;
    }
}
