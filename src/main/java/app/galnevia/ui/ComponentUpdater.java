/*
 * Switches on kind to redraw one of three composables, each given the same two booleans. kind 0
 * calls CalendarDayCell.DayCell with a DateGroupKey, kind 1 calls
 * AgendaComposablesKt.showEmptyState with two Function0 values, and any other kind calls
 * DatePickerComposables.DayCell with a CacheStatus. The two Object fields hold a different type
 * for each kind and are cast in the matching branch, so the constructor used must agree with kind.
 */
package app.galnevia.ui;

import java.io.Serializable;

import app.agenda.ui.AgendaComposablesKt;
import app.cache.CacheStatus;
import app.cache.DateGroupKey;

import ui.DatePickerComposables;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComponentUpdater implements Function2 {
    /**
     * Holds the main argument of each branch: a DateGroupKey for kind 0, a Function0 action for
     * kind 1, and a CacheStatus otherwise.
     */
    public final Object $claudeCodeMessage;
    public final boolean $currentOption;
    /**
     * Holds the callback: a Function1 for kind 0 and the default branch, and a Function0 for kind
     * 1.
     */
    public final Object $showLoader;
    public final boolean $showLoopFaceDetail;
    public final int $$changed;
    // selects which composable is recomposed
    public final int kind;

    /**
     * Meant for kind 0 or any kind other than 1. The item must be a DateGroupKey for kind 0 and a
     * CacheStatus otherwise, or the cast in invoke throws.
     */
    public ComponentUpdater(Serializable item, boolean currentOption, boolean showLoopFaceDetail, Function1 callback, int changed, int kind) {
        this.kind = kind;
        this.$claudeCodeMessage = item;
        this.$currentOption = currentOption;
        this.$showLoopFaceDetail = showLoopFaceDetail;
        this.$showLoader = callback;
        this.$$changed = changed;
    }

    /**
     * Sets kind to 1, so invoke always takes the showEmptyState branch with action and callback.
     */
    public ComponentUpdater(boolean currentOption, boolean showLoopFaceDetail, Function0 action, Function0 callback, int changed) {
        this.kind = 1;
        this.$currentOption = currentOption;
        this.$showLoopFaceDetail = showLoopFaceDetail;
        this.$claudeCodeMessage = action;
        this.$showLoader = callback;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        int changed = this.$$changed;
        Object actionCallback = this.$showLoader;
        Object target = this.$claudeCodeMessage;
        switch (kind) {
            case 0: {
                DateGroupKey dateGroupKey = (DateGroupKey) target;
                Function1 callback = (Function1) actionCallback;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Each branch forwards $$changed with bit 0 set through updateChangedFlags; a
                // stored 4 becomes 5 before the call.
                int updateChangedFlags = ComposeUtils.updateChangedFlags(changed | 1);
                CalendarDayCell.DayCell(dateGroupKey, this.$currentOption, this.$showLoopFaceDetail, callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 action = (Function0) target;
                Function0 callback = (Function0) actionCallback;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = ComposeUtils.updateChangedFlags(changed | 1);
                AgendaComposablesKt.showEmptyState(this.$currentOption, this.$showLoopFaceDetail, action, callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                CacheStatus cacheStatus = (CacheStatus) target;
                Function1 callback = (Function1) actionCallback;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = ComposeUtils.updateChangedFlags(changed | 1);
                DatePickerComposables.DayCell(cacheStatus, this.$currentOption, this.$showLoopFaceDetail, callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
