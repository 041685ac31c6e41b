/*
 * Redraws an event summary through MeetingTimeUi.drawEventSummary, using the AvatarSource, the two
 * widths, three BorderStyle values, the enabled flag and two TextStyle2 values stored at
 * construction. invoke casts its arguments and sets bit 0 of $$changed before passing it through
 * ComposeUtils.updateChangedFlags. kind is switched on, but case 0 and the default branch make the
 * same call.
 */
package app.galnevia.ui;

import app.collections.BorderStyle;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import ui.text.AvatarSource;
import ui.text.TextStyle2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderStateUpdater implements Function2 {
    public final boolean $enabled;
    public final BorderStyle $max;
    public final BorderStyle $min;
    public final TextStyle2 $startIcon;
    public final BorderStyle $step;
    public final TextStyle2 $trackColor;
    public final AvatarSource $value;
    /**
     * $width is a long and $width1 is a float; drawEventSummary receives the long second and the
     * float third.
     */
    public final long $width;
    public final int $$changed;
    // both kinds render the same content
    public final int kind;
    public final float $width1;

    /**
     * enabled is taken before step, and invoke passes them to drawEventSummary in that order,
     * after min and max.
     */
    public SliderStateUpdater(AvatarSource value, long width, float width1, BorderStyle min, BorderStyle max, boolean enabled, BorderStyle step, TextStyle2 startIcon, TextStyle2 trackColor, int changed, int kind) {
        this.$value = value;
        this.$width = width;
        this.$width1 = width1;
        this.$min = min;
        this.$max = max;
        this.$enabled = enabled;
        this.$step = step;
        this.$startIcon = startIcon;
        this.$trackColor = trackColor;
        this.$$changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        int changed = this.$$changed;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // For a $$changed of 8, the value given to updateChangedFlags is 9. This is the
                // only flag word, because drawEventSummary receives no default mask here.
                int updateChangedFlags = ComposeUtils.updateChangedFlags(changed | 1);
                boolean enabled = this.$enabled;
                BorderStyle borderStyle = this.$step;
                MeetingTimeUi.drawEventSummary(this.$value, this.$width, this.$width1, this.$min, this.$max, enabled, borderStyle, this.$startIcon, this.$trackColor, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = ComposeUtils.updateChangedFlags(changed | 1);
                boolean enabled = this.$enabled;
                BorderStyle borderStyle = this.$step;
                MeetingTimeUi.drawEventSummary(this.$value, this.$width, this.$width1, this.$min, this.$max, enabled, borderStyle, this.$startIcon, this.$trackColor, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
