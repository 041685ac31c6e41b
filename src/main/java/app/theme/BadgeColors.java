/*
 * Immutable value of ten badge and label colors, each a packed long. equals, hashCode and toString
 * walk the fields in declaration order. They compare through ColorValues.equalsColor, hash with a
 * 31-based fold through HashHelper and print through ColorValues.toColorString.
 */
package app.theme;

import androidx.activity.HashHelper;

import format.StringAppends;
import graphics.ColorValues;
import text.StringBuilders;

/**
 * Badge and label colors for status indicators.
 */
public final class BadgeColors {
    /**
     * Every color below is stored as a raw long; the class only keeps, compares and prints them
     * and never checks or converts their contents.
     */
    public final long external;
    public final long emojiBackground;
    public final long successSubtitle;
    public final long success;
    public final long adminUser;
    public final long request;
    public final long inactiveUser;
    public final long invited;
    public final long chipBackground;
    public final long draft;

    public BadgeColors(long external, long emojiBackground, long successSubtitle, long success, long adminUser,
            long request, long inactiveUser, long invited, long chipBackground, long draft) {
        this.external = external;
        this.emojiBackground = emojiBackground;
        this.successSubtitle = successSubtitle;
        this.success = success;
        this.adminUser = adminUser;
        this.request = request;
        this.inactiveUser = inactiveUser;
        this.invited = invited;
        this.chipBackground = chipBackground;
        this.draft = draft;
    }

    /**
     * Returns true only when all ten pairs pass ColorValues.equalsColor, stopping at the first
     * mismatch; the instanceof test makes null or any other type return false.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BadgeColors)) {
            return false;
        }
        BadgeColors other = (BadgeColors) o;
        if (!ColorValues.equalsColor(external, other.external)) {
            return false;
        }
        if (!ColorValues.equalsColor(emojiBackground, other.emojiBackground)) {
            return false;
        }
        if (!ColorValues.equalsColor(successSubtitle, other.successSubtitle)) {
            return false;
        }
        if (!ColorValues.equalsColor(success, other.success)) {
            return false;
        }
        if (!ColorValues.equalsColor(adminUser, other.adminUser)) {
            return false;
        }
        if (!ColorValues.equalsColor(request, other.request)) {
            return false;
        }
        if (!ColorValues.equalsColor(inactiveUser, other.inactiveUser)) {
            return false;
        }
        if (!ColorValues.equalsColor(invited, other.invited)) {
            return false;
        }
        if (!ColorValues.equalsColor(chipBackground, other.chipBackground)) {
            return false;
        }
        if (!ColorValues.equalsColor(draft, other.draft)) {
            return false;
        }
        return true;
    }

    /**
     * Starts with 31 times the first color's Long.hashCode, folds the eight middle colors through
     * HashHelper.hashStep with multiplier 31, then adds the last color's hash. Long.hashCode is
     * (int)(v ^ (v >>> 32)), so for external = 1 the start value is 31; int overflow wraps without
     * error.
     */
    @Override
    public final int hashCode() {
        int hash = Long.hashCode(external) * 31;
        hash = HashHelper.hashStep(emojiBackground, hash, 31);
        hash = HashHelper.hashStep(successSubtitle, hash, 31);
        hash = HashHelper.hashStep(success, hash, 31);
        hash = HashHelper.hashStep(adminUser, hash, 31);
        hash = HashHelper.hashStep(request, hash, 31);
        hash = HashHelper.hashStep(inactiveUser, hash, 31);
        hash = HashHelper.hashStep(invited, hash, 31);
        hash = HashHelper.hashStep(chipBackground, hash, 31);
        // The final color is added with no further multiply, so changing only draft shifts the
        // hash by exactly the change in its Long.hashCode.
        return Long.hashCode(draft) + hash;
    }

    /**
     * Converts each color to text first, then assembles "BadgeColors(external=..., draft=...)" in
     * field order; each helper appends its pieces in argument order, so every label precedes its
     * value.
     */
    @Override
    public final String toString() {
        String externalText = ColorValues.toColorString(external);
        String emojiBackgroundText = ColorValues.toColorString(emojiBackground);
        String successSubtitleText = ColorValues.toColorString(successSubtitle);
        String successText = ColorValues.toColorString(success);
        String adminUserText = ColorValues.toColorString(adminUser);
        String requestText = ColorValues.toColorString(request);
        String inactiveUserText = ColorValues.toColorString(inactiveUser);
        String invitedText = ColorValues.toColorString(invited);
        String chipBackgroundText = ColorValues.toColorString(chipBackground);
        String draftText = ColorValues.toColorString(draft);
        // The builder is seeded with the first five pieces; the trailing label is completed by the
        // value appended next.
        StringBuilder builder = StringBuilders.start("BadgeColors(external=", externalText, ", emojiBackground=", emojiBackgroundText, ", successSubtitle=");
        StringAppends.appendAll(builder, successSubtitleText, ", success=", successText, ", adminUser=");
        StringAppends.appendAll(builder, adminUserText, ", request=", requestText, ", inactiveUser=");
        StringAppends.appendAll(builder, inactiveUserText, ", invited=", invitedText, ", chipBackground=");
        // finish appends the last five pieces, including the closing parenthesis, and returns the
        // built string.
        return HashHelper.finish(builder, chipBackgroundText, ", draft=", draftText, ")");
    }
}
