/*
 * Captures a titled date entry and, when invoked with a composer, draws it with one of four
 * renderers picked by kind: a row, a card, a helper item or the default renderer. Every branch
 * passes the same title, date, selection state, enabled state and callback, differing only in the
 * target function.
 */
package app.admin.ui;

import app.ui.helpers.ComposeHelpers;
import widgets.ButtonBar;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.joda.time.DateTime;

public final class DispatchComposableLambda implements Function2 {
    public final int kind;
    public final String title;
    public final DateTime date;
    public final boolean selected;
    public final boolean enabled;
    public final Function0 onSelect;
    public final int changed;
    public final int defaults;

    /**
     * kind is the last constructor argument but is stored first; 0, 1 and 2 pick the named
     * renderers, and any other value selects the default branch.
     */
    public DispatchComposableLambda(String title, DateTime date, boolean selected, boolean enabled, Function0 onSelect, int changed, int defaults, int kind) {
        this.kind = kind;
        this.title = title;
        this.date = date;
        this.selected = selected;
        this.enabled = enabled;
        // onSelect is handed on unchanged to whichever renderer runs.
        this.onSelect = onSelect;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object flagsObj) {
        int changed = this.changed;
        Object unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Integer) flagsObj).getClass();
                // The stored changed mask, with bit 1 forced on, is converted once per branch and
                // passed as flags, while defaults goes through as stored.
                int flags = ComposeUtils.updateChangedFlags(changed | 1);
                boolean selected = this.selected;
                boolean enabled = this.enabled;
                ButtonBar.TitledDateRow(this.title, this.date, selected, enabled, this.onSelect, composer, flags, this.defaults);
                return unit;
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                ((Integer) flagsObj).getClass();
                int flags = ComposeUtils.updateChangedFlags(changed | 1);
                boolean selected = this.selected;
                boolean enabled = this.enabled;
                ButtonBar.TitledDateCard(this.title, this.date, selected, enabled, this.onSelect, composer, flags, this.defaults);
                return unit;
            }
            case 2: {
                Composer composer = (Composer) composerObj;
                ((Integer) flagsObj).getClass();
                int flags = ComposeUtils.updateChangedFlags(changed | 1);
                boolean selected = this.selected;
                boolean enabled = this.enabled;
                ComposeHelpers.TitledDateItem(this.title, this.date, selected, enabled, this.onSelect, composer, flags, this.defaults);
                return unit;
            }
            // Reached for any kind other than 0, 1 and 2, including negative values.
            default: {
                Composer composer = (Composer) composerObj;
                ((Integer) flagsObj).getClass();
                int flags = ComposeUtils.updateChangedFlags(changed | 1);
                boolean selected = this.selected;
                boolean enabled = this.enabled;
                com.bumptech.glide.f_2.c(this.title, this.date, selected, enabled, this.onSelect, composer, flags, this.defaults);
                return unit;
            }
        }
    }
}
