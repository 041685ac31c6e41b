/*
 * Restart lambda for a composable. It captures every argument of a composable call plus two flag
 * ints, and when invoked with a Composer it calls the composable again with those values. branch
 * picks the target: 0 calls d_2.l, and any other value calls
 * ComposeScreensKt.PhoneVerificationContent. Both targets receive the same fifteen arguments in
 * the same order.
 */
package app.otp;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import com.bumptech.glide.d_2;
import screens.ComposeScreensKt;

import app.channel.ErrorMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Compose-лямбда: branch выбирает composable, который перевызывается с сохранёнными аргументами.
public final class ButtonContentLambda implements Function2 {
    /**
     * Only 0 is matched; every other value takes the default branch.
     */
    public final int branch;
    public final boolean onAction;
    public final String onClick;
    public final int onLongClick;
    public final String onDismiss;
    public final ErrorMessage onValueChange;
    public final boolean invoke;
    public final String text;
    public final long onAction1;
    public final Function1 onClick1;
    public final Function0 onLongClick1;
    public final Function0 onDismiss1;
    public final Function1 onValueChange1;
    public final Function0 invoke1;
    public final int onAction2;

    /**
     * Parameter order differs from field order: i goes into onLongClick (first flag word), i2 into
     * onAction2 (second flag word) and i3 into branch.
     */
    public ButtonContentLambda(String str, String str2, long j, ErrorMessage errorMessage, boolean z, boolean z2, String str3, Function1 function1, Function0 function0, Function0 function02, Function1 function12, Function0 function03, int i, int i2, int i3) {
        this.branch = i3;
        this.onLongClick = i;
        this.onClick = str;
        this.onDismiss = str2;
        this.onAction1 = j;
        this.onValueChange = errorMessage;
        this.onAction = z;
        this.invoke = z2;
        this.text = str3;
        this.onClick1 = function1;
        this.onLongClick1 = function0;
        this.onDismiss1 = function02;
        this.onValueChange1 = function12;
        this.invoke1 = function03;
        this.onAction2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Function0 function0 = this.invoke1;
        Function0 function02 = this.onDismiss1;
        switch (this.branch) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Only the first flag word gets its lowest bit set before updateChangedFlags. With
                // onLongClick 4, the value passed is 5; with 5, it stays 5. The second word goes
                // in as stored.
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.onLongClick | 1);
                int updateChangedFlags2 = ComposeUtils.updateChangedFlags(this.onAction2);
                Function0 function03 = this.onLongClick1;
                // Argument order: both strings, the long, the ErrorMessage, both booleans, text,
                // the five callbacks, the composer and the two flag words.
                d_2.l(this.onClick, this.onDismiss, this.onAction1, this.onValueChange, this.onAction, this.invoke, this.text, this.onClick1, function03, function02, this.onValueChange1, function0, composer, updateChangedFlags, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // Same flag handling as branch 0, with the lowest bit set only on the first word.
                int updateChangedFlags3 = ComposeUtils.updateChangedFlags(this.onLongClick | 1);
                int updateChangedFlags4 = ComposeUtils.updateChangedFlags(this.onAction2);
                Function0 function04 = this.onLongClick1;
                ComposeScreensKt.PhoneVerificationContent(this.onClick, this.onDismiss, this.onAction1, this.onValueChange, this.onAction, this.invoke, this.text, this.onClick1, function04, function02, this.onValueChange1, function0, composer2, updateChangedFlags3, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
