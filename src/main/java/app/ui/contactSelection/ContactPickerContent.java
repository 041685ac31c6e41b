/*
 * Captures every argument of one ContactSelectionScreenKt.ContactSelectionContent call so the call
 * can be run again with identical inputs; only the composer comes from the invocation. The invoke
 * method derives three change masks from the stored ones and forwards the fields in constructor
 * order. The fields are final and set once, so each invocation passes the same references,
 * including the same callback instances.
 */
package app.ui.contactSelection;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import app.ui.lazy2.AppDefaults;

import app.collections.BorderStyle;
import app.collections.ChannelSettings;
import app.collections.FileIdSet;
import app.collections.ItemList;
import app.collections.LooperNameMap;

import app.model2.AuthProvider;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restartable body that calls the contact selection content again with the captured arguments.
 */
public final class ContactPickerContent implements Function2 {
    public final AppDefaults state;
    public final String query;
    public final boolean enabled;
    public final String label;
    public final ChannelSettings contact;
    public final BorderStyle contactsByGroup;
    public final ItemList contactList;
    public final Set selectedIds;
    public final FileIdSet sortOrder;
    public final boolean loading;
    public final boolean showEmpty;
    public final List sources;
    public final AuthProvider actions;
    public final LooperNameMap filter;
    public final Function1 onSelect;
    public final Function1 onQueryChange;
    public final Function0 onCancel;
    public final Function1 onSourceChange;
    public final Function1 onRemove;
    public final Function0 onSubmit;
    public final Function0 onRetry;
    public final Function0 onClose;
    /**
     * First change mask. Before updateChangedFlags, invoke ORs in bit 0, so 0 becomes 1 and 2
     * becomes 3.
     */
    public final int changeFlags;
    /**
     * The second and third masks go through updateChangedFlags without added bits.
     */
    public final int changeFlags2;
    public final int changeFlags3;

    /**
     * The constructor stores each value as given, with no checks; null references are kept and
     * only reach the content call when invoke runs.
     */
    public ContactPickerContent(AppDefaults state, String query, boolean enabled, String label, ChannelSettings contact, BorderStyle contactsByGroup, ItemList contactList, Set selectedIds, FileIdSet sortOrder, boolean loading, boolean showEmpty, List sources, AuthProvider actions, LooperNameMap filter, Function1 onSelect, Function1 onQueryChange, Function0 onCancel, Function1 onSourceChange, Function1 onRemove, Function0 onSubmit, Function0 onRetry, Function0 onClose, int changeFlags, int changeFlags2, int changeFlags3) {
        this.state = state;
        this.query = query;
        this.enabled = enabled;
        this.label = label;
        this.contact = contact;
        this.contactsByGroup = contactsByGroup;
        this.contactList = contactList;
        this.selectedIds = selectedIds;
        this.sortOrder = sortOrder;
        this.loading = loading;
        this.showEmpty = showEmpty;
        this.sources = sources;
        this.actions = actions;
        this.filter = filter;
        this.onSelect = onSelect;
        this.onQueryChange = onQueryChange;
        this.onCancel = onCancel;
        this.onSourceChange = onSourceChange;
        this.onRemove = onRemove;
        this.onSubmit = onSubmit;
        this.onRetry = onRetry;
        this.onClose = onClose;
        this.changeFlags = changeFlags;
        this.changeFlags2 = changeFlags2;
        this.changeFlags3 = changeFlags3;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only this first mask gets bit 0 set; a stored 6 becomes 7 before updateChangedFlags.
        int changed = ComposeUtils.updateChangedFlags(this.changeFlags | 1);
        int changed2 = ComposeUtils.updateChangedFlags(this.changeFlags2);
        int changed3 = ComposeUtils.updateChangedFlags(this.changeFlags3);
        // Twenty-two values in fixed positional order, followed by the composer and the three
        // derived masks. Several neighbouring parameters share a type, such as the Function1 and
        // Function0 callbacks and the booleans, so swapping a pair would still compile.
        ContactSelectionScreenKt.ContactSelectionContent(this.state, this.query, this.enabled, this.label, this.contact, this.contactsByGroup, this.contactList, this.selectedIds, this.sortOrder, this.loading, this.showEmpty, this.sources, this.actions, this.filter, this.onSelect, this.onQueryChange, this.onCancel, this.onSourceChange, this.onRemove, this.onSubmit, this.onRetry, this.onClose, composer, changed, changed2, changed3);
        return Unit.INSTANCE;
    }
}
