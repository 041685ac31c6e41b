/*
 * Captures every argument of TemplateDetailContent so the call can be made later as a two-argument
 * function of a Composer and an Integer. The constructor only stores values. invoke converts the
 * three stored change masks with ComposeUtils.changedFlags and forwards all fields, in constructor
 * order, together with the Composer. No field is reassigned after construction, so repeated
 * invocations make the same call.
 */
package app.compose3;

import app.collections.BorderStyle;
import app.collections.ItemList;
import app.collections.LooperNameMap;
import app.model2.Notification2;
import app.templates.detail.ScreenMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

public final class ComposeContentInvoker implements Function2 {

    public final ScreenMode screenMode;
    public final boolean flag1;
    public final String title;
    public final ItemList items;
    public final BorderStyle borderStyle;
    public final Notification2 notification;
    public final boolean flag2;
    public final boolean flag3;
    public final LooperNameMap looperNameMap;
    /**
     * Callback letters A to P follow position in the constructor, not function type: A, B, G, I,
     * J, K and L are Function1; C, D, E and M to P are Function0; F and H are Function2.
     */
    public final Function1 callbackA;
    public final Function1 callbackB;
    public final Function0 callbackC;
    public final Function0 callbackD;
    public final Function0 callbackE;
    public final Function2 callbackF;
    public final Function1 callbackG;
    public final Function2 callbackH;
    public final Function1 callbackI;
    public final Function1 callbackJ;
    public final Function1 callbackK;
    public final Function1 callbackL;
    public final Function0 callbackM;
    public final Function0 callbackN;
    public final Function0 callbackO;
    public final Function0 callbackP;
    /**
     * TemplateDetailContent receives three change-flag words, one converted from each of these
     * masks.
     */
    public final int changedBits;
    public final int changedBits2;
    public final int changedBits3;

    public ComposeContentInvoker(ScreenMode screenMode, boolean flag1, String title, ItemList itemList, BorderStyle borderStyle, Notification2 notification, boolean flag2, boolean flag3, LooperNameMap looperNameMap, Function1 function1a, Function1 function1b, Function0 function0a, Function0 function0b, Function0 function0c, Function2 function2a, Function1 function1c, Function2 function2b, Function1 function1d, Function1 function1e, Function1 function1f, Function1 function1g, Function0 function0d, Function0 function0e, Function0 function0f, Function0 function0g, int changedBits, int changedBits2, int changedBits3) {
        this.screenMode = screenMode;
        this.flag1 = flag1;
        this.title = title;
        this.items = itemList;
        this.borderStyle = borderStyle;
        this.notification = notification;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.looperNameMap = looperNameMap;
        this.callbackA = function1a;
        this.callbackB = function1b;
        this.callbackC = function0a;
        this.callbackD = function0b;
        this.callbackE = function0c;
        this.callbackF = function2a;
        this.callbackG = function1c;
        this.callbackH = function2b;
        this.callbackI = function1d;
        this.callbackJ = function1e;
        this.callbackK = function1f;
        this.callbackL = function1g;
        this.callbackM = function0d;
        this.callbackN = function0e;
        this.callbackO = function0f;
        this.callbackP = function0g;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.changedBits3 = changedBits3;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        // Sets bit 0 on the first mask alone, so a stored 0 converts as 1, while the other two
        // masks are converted unchanged.
        int changedFlags = ComposeUtils.changedFlags(this.changedBits | 1);
        int changedFlags2 = ComposeUtils.changedFlags(this.changedBits2);
        int changedFlags3 = ComposeUtils.changedFlags(this.changedBits3);
        // Arguments go out in exactly the constructor's order; adding or reordering a parameter
        // means updating the constructor, the fields and this call together, since swapping two
        // callbacks of the same type would still compile.
        TemplateDetailScreenKt.TemplateDetailContent(this.screenMode, this.flag1, this.title, this.items, this.borderStyle, this.notification, this.flag2, this.flag3, this.looperNameMap, this.callbackA, this.callbackB, this.callbackC, this.callbackD, this.callbackE, this.callbackF, this.callbackG, this.callbackH, this.callbackI, this.callbackJ, this.callbackK, this.callbackL, this.callbackM, this.callbackN, this.callbackO, this.callbackP, composer2, changedFlags, changedFlags2, changedFlags3);
        return Unit.INSTANCE;
    }
}
