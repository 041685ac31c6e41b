/*
 * Runs MemberListKt.MemberList again, when invoked with a Composer and a boxed Integer. It uses a
 * Modifier2, an ItemList, a BorderStyle, a LooperNameMap, an enabled flag and a Function0, all
 * captured at construction. kind is stored and switched on, and both branches have the same body.
 * $$changed is forwarded with bit 0 set through ComposeUtils.updateChangedFlags, and $$default is
 * passed as stored.
 */
package app.galnevia.ui;

import app.collections.BorderStyle;
import app.collections.ItemList;
import app.collections.LooperNameMap;

import app.functional.Modifier2;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleStateUpdater implements Function2 {
    public final boolean $enabled;
    public final LooperNameMap $loopFacesWithMembers;
    public final ItemList $originalLabel;
    public final Modifier2 $originalOffset;
    public final BorderStyle $originalValue;
    public final Function0 $sourceLabelOverride;
    public final int $$changed;
    public final int $$default;
    // both kinds render the same content
    public final int kind;

    /**
     * kind is assigned first, then the six content values in the order MemberList takes them, then
     * the two flag words.
     */
    public ToggleStateUpdater(Modifier2 originalOffset, ItemList originalLabel, BorderStyle originalValue, LooperNameMap loopFacesWithMembers, boolean enabled, Function0 sourceLabelOverride, int changed, int defaults, int kind) {
        this.kind = kind;
        this.$originalOffset = originalOffset;
        this.$originalLabel = originalLabel;
        this.$originalValue = originalValue;
        this.$loopFacesWithMembers = loopFacesWithMembers;
        this.$enabled = enabled;
        this.$sourceLabelOverride = sourceLabelOverride;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        int changed = this.$$changed;
        switch (kind) {
            case 0: {
                // A first argument that is not a Composer, or a second that is not an Integer,
                // fails the cast with ClassCastException. A null second argument makes getClass
                // throw NullPointerException. The Integer's value is never used.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = ComposeUtils.updateChangedFlags(changed | 1);
                LooperNameMap looperNameMap = this.$loopFacesWithMembers;
                boolean enabled = this.$enabled;
                // $$default reaches MemberList without going through updateChangedFlags. For a
                // stored $$changed of 2, the callee receives updateChangedFlags(3).
                MemberListKt.MemberList(this.$originalOffset, this.$originalLabel, this.$originalValue, looperNameMap, enabled, this.$sourceLabelOverride, composer, updateChangedFlags, this.$$default);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = ComposeUtils.updateChangedFlags(changed | 1);
                LooperNameMap looperNameMap = this.$loopFacesWithMembers;
                boolean enabled = this.$enabled;
                MemberListKt.MemberList(this.$originalOffset, this.$originalLabel, this.$originalValue, looperNameMap, enabled, this.$sourceLabelOverride, composer, updateChangedFlags, this.$$default);
                return Unit.INSTANCE;
            }
        }
    }
}
