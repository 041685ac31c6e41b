/*
 * Replays an AddParticipantsScreenKt.AddParticipantsContent call for the Composer. The constructor
 * stores fourteen UI arguments and two masks, and invoke passes them back in the same order, with
 * both masks rebuilt through ComposeUtils.updateChangedFlags.
 */
package app.ui.screens3;

import app.collections.BorderStyle;
import app.collections.ChannelSettings;
import app.collections.FileIdSet;
import app.collections.ItemList;
import app.collections.LooperNameMap;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableParamLambda implements Function2 {
    public final String text;
    public final boolean enabled;
    public final boolean selected;
    public final boolean expanded;
    public final ChannelSettings settings;
    public final Function1 onTextChange;
    public final ItemList items;
    public final FileIdSet fileIds;
    public final BorderStyle borderStyle;
    public final ItemList moreItems;
    public final LooperNameMap nameMap;
    public final Function1 onItemClick;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int changed;
    /**
     * changed and defaultChanged are the two mask arguments that follow the Composer in the
     * AddParticipantsContent call.
     */
    public final int defaultChanged;

    /**
     * Each parameter is assigned to the field of the same name without checks, so nulls reach
     * AddParticipantsContent as given.
     */
    public ComposableParamLambda(String text, boolean enabled, boolean selected, boolean expanded, ChannelSettings settings, Function1 onTextChange, ItemList items, FileIdSet fileIds, BorderStyle borderStyle,
            ItemList moreItems, LooperNameMap nameMap, Function1 onItemClick, Function0 onConfirm, Function0 onDismiss, int changed, int defaultChanged) {
        this.text = text;
        this.enabled = enabled;
        this.selected = selected;
        this.expanded = expanded;
        this.settings = settings;
        this.onTextChange = onTextChange;
        this.items = items;
        this.fileIds = fileIds;
        this.borderStyle = borderStyle;
        this.moreItems = moreItems;
        this.nameMap = nameMap;
        this.onItemClick = onItemClick;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.defaultChanged = defaultChanged;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first mask gets its lowest bit set; with changed = 4, the call receives
        // updateChangedFlags(5).
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
        // defaultChanged passes through updateChangedFlags as captured, without the extra bit.
        int updateDefaultFlags = ComposeUtils.updateChangedFlags(this.defaultChanged);

        // items and moreItems share the ItemList type, and onConfirm and onDismiss share
        // Function0, so swapping either pair here would compile and quietly change behaviour.
        AddParticipantsScreenKt.AddParticipantsContent(this.text, this.enabled, this.selected, this.expanded, this.settings, this.onTextChange, this.items, this.fileIds, this.borderStyle, this.moreItems, this.nameMap, this.onItemClick, this.onConfirm, this.onDismiss, composer, updateChangedFlags, updateDefaultFlags);
        return Unit.INSTANCE;
    }
}
