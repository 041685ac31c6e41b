/*
 * Stores arguments for one of two composable calls and replays the chosen one when invoked with a
 * Composer and a boxed Integer. Both calls share a Modifier2, a float, a boolean, a Function1
 * callback and the two flag words; the three Object slots carry the call-specific values, which
 * invoke casts back. switchIndex 0 selects SearchBar, and every other value selects the default
 * branch.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.functional.Modifier2;
import app.collections.ChannelSettings;
import app.collections.ItemList;
import app.collections.LooperNameMap;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class ErrorTextDispatcher implements Function2 {
    public final Modifier2 firstArg;
    public final float sizeDp;
    public final Object primaryArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final boolean enabledFlag;
    public final Function1 callback;
    public final int changedFlags;
    public final int defaultFlags;
    // selects which composable invoke() calls
    public final int switchIndex;

    /**
     * Sets switchIndex 0; error goes to primaryArg, label to secondArg and onSearch to thirdArg,
     * while onChange fills the shared callback field, the order case 0 reads them in.
     */
    public ErrorTextDispatcher(Modifier2 firstArg, String error, float sizeDp, boolean enabled, String label, Function1 onChange, Function0 onSearch, int changedFlags, int defaultFlags) {
        this.switchIndex = 0;
        this.firstArg = firstArg;
        this.primaryArg = error;
        this.sizeDp = sizeDp;
        this.enabledFlag = enabled;
        this.secondArg = label;
        this.callback = onChange;
        this.thirdArg = onSearch;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Sets switchIndex 1, which invoke handles in its default branch; the ChannelSettings,
     * ItemList and LooperNameMap fill the three Object slots in order.
     */
    public ErrorTextDispatcher(Modifier2 firstArg, float sizeDp, ChannelSettings primaryArg, ItemList secondArg, LooperNameMap thirdArg, boolean enabledFlag, Function1 callback, int changedFlags, int defaultFlags) {
        this.switchIndex = 1;
        this.firstArg = firstArg;
        this.sizeDp = sizeDp;
        this.primaryArg = primaryArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.enabledFlag = enabledFlag;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        switch (this.switchIndex) {
            case 0: {
                String errorMsg = (String) this.primaryArg;
                String placeholder = (String) this.secondArg;
                Function0 trailingIcon = (Function0) this.thirdArg;
                Composer comp = (Composer) composer;
                ((Integer) obj).intValue();
                // The low bit is ORed into changedFlags before updateChangedFlags, so 8 turns into
                // 9. The Integer argument is unboxed only to check its type.
                int updatedFlags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);

                SearchBarKt.SearchBar(
                        this.firstArg,
                        errorMsg,
                        this.sizeDp,
                        this.enabledFlag,
                        placeholder,
                        this.callback,
                        trailingIcon,
                        comp,
                        updatedFlags,
                        this.defaultFlags
                );
                return Unit.INSTANCE;
            }

            // Covers switchIndex 1 and any value other than 0, casting the slots to
            // ChannelSettings, ItemList and LooperNameMap; an instance built by the first
            // constructor never reaches here.
            default: {
                ChannelSettings user = (ChannelSettings) this.primaryArg;
                ItemList itemList = (ItemList) this.secondArg;
                LooperNameMap labels = (LooperNameMap) this.thirdArg;
                Composer comp = (Composer) composer;
                ((Integer) obj).intValue();
                int updatedChanged = ComposeUtils.updateChangedFlags(this.changedFlags | 1);

                com.bumptech.glide.d_2.w(
                        this.firstArg,
                        this.sizeDp,
                        user,
                        itemList,
                        labels,
                        this.enabledFlag,
                        this.callback,
                        comp,
                        updatedChanged,
                        this.defaultFlags
                );
                return Unit.INSTANCE;
            }
        }
    }
}
