/*
 * Captures every argument of one AppUtils.UsersScreen call so the composition runtime can replay
 * it. The constructor stores the sixteen screen arguments plus three flag ints. invoke, given a
 * Composer, calls UsersScreen again with the same values and freshly updated flags. All fields are
 * final, so each replay passes the same references it was built with.
 */
package app.chat.compose;

import app.collections.ChannelSettings;
import app.collections.LooperNameMap;
import app.functional.Modifier2;
import app.model2.AuthProvider;
import app.ui.lazy2.AppDefaults;
import app.ui.util.AppUtils;
import runtime.snapshot.ChangedFlags;
import runtime.snapshot.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition entry that re-invokes the screen with the captured arguments.
public final class ChatMenuItemContent implements Function2 {

    public final Modifier2 modifier;
    public final ChannelSettings shape;
    public final AppDefaults colors;
    public final List actions;
    public final String title;
    public final boolean enabled;
    public final List items;
    public final List dividers;
    public final List rows;
    public final LooperNameMap state;
    public final boolean visible;
    public final AuthProvider padding;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Function1 onDismiss;
    public final Function1 onSelect;
    /**
     * flags, changed and changedMask become the last three ints handed to UsersScreen. Only the
     * first two pass through ChangedFlags.update on replay; changedMask goes through unchanged.
     */
    public final int flags;
    public final int changed;
    public final int changedMask;

    public ChatMenuItemContent(Modifier2 modifier, ChannelSettings shape, AppDefaults colors, List actions, String title, boolean enabled, List items, List dividers, List rows, LooperNameMap state, boolean visible, AuthProvider padding, Function1 onClick, Function1 onLongClick, Function1 onDismiss, Function1 onSelect, int flags, int changed, int changedMask) {
        this.modifier = modifier;
        this.shape = shape;
        this.colors = colors;
        this.actions = actions;
        this.title = title;
        this.enabled = enabled;
        this.items = items;
        this.dividers = dividers;
        this.rows = rows;
        this.state = state;
        this.visible = visible;
        this.padding = padding;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.flags = flags;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Forces bit 0 on before the update: flags 4 becomes 5, and flags 5 stays 5. The replayed
        // call therefore always carries that bit, whatever was captured.
        int iUpdateChangedFlags = ChangedFlags.update(this.flags | 1);
        int iUpdateChangedFlags2 = ChangedFlags.update(this.changed);
        // Argument order must match UsersScreen's parameter list exactly. The runtime's composer
        // sits between the callbacks and the three flag ints.
        AppUtils.UsersScreen(this.modifier, this.shape, this.colors, this.actions, this.title, this.enabled, this.items, this.dividers, this.rows, this.state, this.visible, this.padding, this.onClick, this.onLongClick, this.onDismiss, this.onSelect, composer, iUpdateChangedFlags, iUpdateChangedFlags2, this.changedMask);
        // Unit is returned because the Function2 contract needs an Object result.
        return Unit.INSTANCE;
    }
}
