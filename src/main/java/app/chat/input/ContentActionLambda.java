/*
 * Stores the arguments of one of five composable calls and replays that call when invoked with a
 * Composer. Each constructor fixes the variant (0 to 4) and packs its arguments into the shared
 * untyped slots first to fourth plus the typed flag, action and changed fields. invoke casts the
 * slots back according to the variant. The slot types differ per variant, so each cast matches
 * only what the constructor that set that variant stored.
 */
package app.chat.input;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import common.AppUtils;
import layout.ColumnScope;
import messages.MessageKinds;
import app.channel.ErrorMessage;
import app.lambdas.onboarding.CompanyNameScreen;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;
import app.ui.screens2.ScreenComposables;
import ui.Modifier;

public final class ContentActionLambda implements Function2 {
    // Selects which call this instance performs.
    public final int variant;
    public final boolean flag;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Function0<Unit> action;
    public final int changed;

    /**
     * Variant 4 (InfoDialog): the four strings fill first to fourth in order. The default branch
     * of invoke handles this variant.
     */
    public ContentActionLambda(boolean z, String str, String str2, String str3, String str4, Function0<Unit> function0, int i) {
        this.variant = 4;
        this.flag = z;
        this.first = str;
        this.changed = i;
        this.second = str2;
        this.third = str3;
        this.action = function0;
        this.fourth = str4;
    }
    /**
     * Variant 2 (ActionButtons): the first function goes to action and the remaining four go to
     * first through fourth, keeping their order in the call.
     */
    public ContentActionLambda(boolean z, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, int i) {
        this.variant = 2;
        this.flag = z;
        this.action = function0;
        this.first = function02;
        this.second = function03;
        this.third = function04;
        this.fourth = function05;
        this.changed = i;
    }
    /**
     * Assigned by every constructor. It holds a String, Function0, Bitmap or Function1 depending
     * on the variant.
     */
    public final Object fourth;

    /**
     * Variant 3 (MessageKindContent): the column scope, label and two bitmaps occupy first to
     * fourth in parameter order.
     */
    public ContentActionLambda(ColumnScope columnScope, String str, Bitmap bitmap, Bitmap bitmap2, boolean z, Function0<Unit> function0, int i) {
        this.variant = 3;
        this.first = columnScope;
        this.second = str;
        this.third = bitmap;
        this.fourth = bitmap2;
        this.flag = z;
        this.action = function0;
        this.changed = i;
    }
    /**
     * Variant 1 (CompanyNameLayout): the Function1 goes to fourth and the second Function0 to
     * third. invoke therefore passes fourth, then action, then third to restore the parameter
     * order.
     */
    public ContentActionLambda(String str, ErrorMessage errorMessage, boolean z, Function1 function1, Function0<Unit> function0, Function0<Unit> function02, int i) {
        this.variant = 1;
        this.first = str;
        this.second = errorMessage;
        this.flag = z;
        this.fourth = function1;
        this.action = function0;
        this.third = function02;
        this.changed = i;
    }
    /**
     * Variant 0 (EmojiPickerBody): the two modifiers go to first and second, the emoji entry to
     * third and the Function1 to fourth.
     */
    public ContentActionLambda(Modifier modifier, Modifier modifier2, boolean z, EmojiEntry emojiEntry, Function1 function1, Function0<Unit> function0, int i) {
        this.variant = 0;
        this.first = modifier;
        this.second = modifier2;
        this.flag = z;
        this.third = emojiEntry;
        this.fourth = function1;
        this.action = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Every branch ignores the incoming int and sets bit 0 of the stored mask before
                // updateChangedFlags. A stored 6 is sent as 7.
                int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
                EmojiPickerContentKt.EmojiPickerBody((Modifier) this.first, (Modifier) this.second, this.flag, (EmojiEntry) this.third, (Function1) this.fourth, this.action, composer, flags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags2 = ComposeUtils.updateChangedFlags(this.changed | 1);
                CompanyNameScreen.CompanyNameLayout((String) this.first, (ErrorMessage) this.second, this.flag, (Function1) this.fourth, this.action, (Function0) this.third, composer2, flags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags3 = ComposeUtils.updateChangedFlags(this.changed | 1);
                ScreenComposables.ActionButtons(this.flag, this.action, (Function0) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, composer3, flags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags4 = ComposeUtils.updateChangedFlags(this.changed | 1);
                MessageKinds.MessageKindContent((ColumnScope) this.first, (String) this.second, (Bitmap) this.third, (Bitmap) this.fourth, this.flag, this.action, composer4, flags4);
                return Unit.INSTANCE;
            // Among the constructors, only the variant-4 one leads here, so the four String casts
            // match what it stored.
            default:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                AppUtils.InfoDialog(this.flag, (String) this.first, (String) this.second, (String) this.third, (String) this.fourth, this.action, composer5, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
