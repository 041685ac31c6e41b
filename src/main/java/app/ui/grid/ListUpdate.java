/*
 * Deferred call that redraws a media grid. It captures every argument of one
 * MediaGrid.MediaGridContent call and, when invoked with a composer, replays that call with the
 * same values. Only the two change masks are adjusted on each replay; defaultBits passes through
 * unchanged.
 */
package app.ui.grid;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import app.functional.UiModifier;
import app.collections.ItemList;
import app.collections.FileIdSet;
import app.media.DispatcherProvider;
import app.media.AttachmentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListUpdate implements Function2 {
    public final UiModifier modifier;
    public final boolean enabled;
    public final int count;
    public final int selected;
    public final int flags;
    public final DispatcherProvider colors;
    public final AttachmentType style;
    public final ItemList items;
    public final FileIdSet listState;
    public final Function1 onSelect;
    public final Function1 onLongPress;
    public final Function0 onDismiss;
    /**
     * Change masks from the original call. They are never mutated, so each replay starts again
     * from these values.
     */
    public final int changed;
    public final int changedBits;
    public final int defaultBits;

    public ListUpdate(UiModifier modifier, boolean enabled, int count, int selected, int flags, DispatcherProvider colors, AttachmentType style, ItemList items, FileIdSet listState, Function1 onSelect, Function1 onLongPress, Function0 onDismiss, int changed, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.count = count;
        this.selected = selected;
        this.flags = flags;
        this.colors = colors;
        this.style = style;
        this.items = items;
        this.listState = listState;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composer, Object o1) {
        Composer c = (Composer) composer;
        ((Integer) o1).intValue();
        // The second argument must be an Integer or the cast above throws; its value is otherwise
        // unused. Bit 0 is forced on before conversion, so changed = 0 is passed as
        // updateChangedFlags(1); changedBits gets no such bit.
        int newChanged = ComposeUtils.updateChangedFlags(changed | 1);
        int newChangedBits = ComposeUtils.updateChangedFlags(changedBits);
        MediaGrid.MediaGridContent(modifier, enabled, count, selected, flags, colors, style, items, listState, onSelect, onLongPress, onDismiss, c, newChanged, newChangedBits, defaultBits);
        return Unit.INSTANCE;
    }
}
