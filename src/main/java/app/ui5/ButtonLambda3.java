/*
 * Defers one of three composable calls until invoke supplies the Composer as its first argument;
 * the second argument is ignored. The constructor used decides which call runs. The shared Object
 * fields hold different types in each branch, and invoke casts them back, so a field's role
 * depends on value rather than on its name. The constructors take their arguments in different
 * orders, so a call site's argument types alone do not show which branch it builds.
 */
package app.ui5;

import app.chat.input.ActionBannerKt;
import app.ui.screens.ComposeScreensKt;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

public final class ButtonLambda3 implements Function2 {

    public final int value;
    public final Object secondary;
    public final Object primary;
    public final Function0 action;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Object callback;
    public final Object extra;
    public final int flags;
    public final int extraFlags;

    public ButtonLambda3(Object secondary, String primary, Function0 action, boolean firstFlag, boolean secondFlag, Function0 callback, Function0 extra, int flags, int extraFlags) {
        // The action-banner form. secondary stays untyped and is forwarded as is, while callback
        // and extra hold two more no-argument functions.
        this.value = 1;
        this.secondary = secondary;
        this.primary = primary;
        this.action = action;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.callback = callback;
        this.extra = extra;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    public ButtonLambda3(String primary, String secondary, boolean firstFlag, boolean secondFlag, Integer extra, Function0 action, Function0 callback, int flags, int extraFlags) {
        this.value = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.extra = extra;
        this.action = action;
        this.callback = callback;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * The share-sheet form. Here flags holds an ordinary int argument, and extraFlags carries the
     * changed mask.
     */
    public ButtonLambda3(boolean firstFlag, boolean secondFlag, List primary, Map secondary, int flags, Function1 extra, Function0 action, Function2 callback, int extraFlags) {
        this.value = 2;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.primary = primary;
        this.secondary = secondary;
        this.flags = flags;
        this.extra = extra;
        this.action = action;
        this.callback = callback;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.value) {
            case 0: {
                String str = (String) this.primary;
                String str2 = (String) this.secondary;
                // In this branch extra is cast to Integer, matching the boxed Integer the value-0
                // constructor stores.
                Integer num = (Integer) this.extra;
                Function0 function0 = (Function0) this.callback;
                Composer composer = (Composer) obj;
                // For branches 0 and 1, flags is the changed mask: bit 1 is set before
                // ComposeUtils.updateChangedFlags. extraFlags is passed through as the last
                // argument.
                int i = ComposeUtils.updateChangedFlags(this.flags | 1);
                UserSelectionSection.UserItem(str, str2, this.firstFlag, this.secondFlag, num, this.action, function0, composer, i, this.extraFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                String str3 = (String) this.primary;
                Function0 function02 = (Function0) this.callback;
                Function0 function03 = (Function0) this.extra;
                Composer composer = (Composer) obj;
                int i5 = ComposeUtils.updateChangedFlags(this.flags | 1);
                ActionBannerKt.ActionBanner(this.secondary, str3, this.action, this.firstFlag, this.secondFlag, function02, function03, composer, i5, this.extraFlags);
                return Unit.INSTANCE;
            }
            default: {
                List list = (List) this.primary;
                Map map = (Map) this.secondary;
                Function1 function1 = (Function1) this.extra;
                Function2 function2 = (Function2) this.callback;
                Composer composer2 = (Composer) obj;
                // Unlike the other branches, the mask passed through
                // ComposeUtils.updateChangedFlags comes from extraFlags, and flags goes to
                // ShareSheetContent as its fifth argument. Swapping them would hand a mask where a
                // plain value is expected.
                int i8 = ComposeUtils.updateChangedFlags(this.extraFlags | 1);
                ComposeScreensKt.ShareSheetContent(this.firstFlag, this.secondFlag, list, map, this.flags, function1, this.action, function2, composer2, i8);
                return Unit.INSTANCE;
            }
        }
    }
}
