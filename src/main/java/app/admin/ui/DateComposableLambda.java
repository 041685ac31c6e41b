/*
 * Holds the arguments for one date section and, when invoked with a composer, redraws it through
 * one of two functions chosen by kind, passing both the same values.
 */
package app.admin.ui;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import app.ui6.DateSections;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.joda.time.DateTime;

public final class DateComposableLambda implements Function2 {
    public final int kind;
    public final DateTime date;
    public final boolean enabled;
    public final boolean loading;
    public final int changed;
    public final int defaults;

    public DateComposableLambda(DateTime date, boolean enabled, boolean loading, int changed, int defaults, int kind) {
        this.kind = kind;
        this.date = date;
        this.enabled = enabled;
        this.loading = loading;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object flagsObj) {
        int changed = this.changed;
        Object unit = Unit.INSTANCE;
        // Only kind 0 reaches showInvitationAcceptedDate; any other value falls to the default
        // branch.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Integer) flagsObj).getClass();
                // Bit 1 is set in the stored mask before conversion; this call takes the flags
                // first and the composer before the date.
                DateSections.showInvitationAcceptedDate(ComposeUtils.updateChangedFlags(changed | 1), this.defaults, composer, this.date, this.enabled, this.loading);
                return unit;
            }
            default: {
                Composer composer = (Composer) composerObj;
                ((Integer) flagsObj).getClass();
                com.bumptech.glide.e_2.f(ComposeUtils.updateChangedFlags(changed | 1), this.defaults, composer, this.date, this.enabled, this.loading);
                return unit;
            }
        }
    }
}
