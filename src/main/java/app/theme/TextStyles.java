/*
 * Builds the whole typography table once, in the constructor. Most styles are
 * TextStyle2.copy$default copies of base styles inherited from AppTypography, each tagged with a
 * ButtonVariant: primary, secondary or tertiary. Some are copies of styles made earlier in the
 * same constructor, and three are built from explicit size, line height and spacing. The getters
 * expose these fields under AppTypography's slot names, and several return a field with a
 * different name.
 */
package app.theme;

import com.facebook.imagepipeline.nativecode.c_2;
import fonts.ButtonVariant;
import fonts.FontSet;
import typography.TextStyle2;

public final class TextStyles extends AppTypography {
    public final TextStyle2 bodyLarge;
    public final TextStyle2 bodyLargeEmphasized;
    public final TextStyle2 bodyMedium;
    public final TextStyle2 bodyMediumEmphasized;
    public final TextStyle2 bodySmall;
    public final TextStyle2 bodySmallEmphasized;
    public final TextStyle2 displayLarge;
    public final TextStyle2 displayMedium;
    public final TextStyle2 displaySmall;
    public final TextStyle2 headlineLarge;
    public final TextStyle2 headlineLargeEmphasized;
    public final TextStyle2 headlineMedium;
    public final TextStyle2 headlineMediumEmphasized;
    public final TextStyle2 headlineSmallEmphasized;
    public final TextStyle2 labelLarge;
    public final TextStyle2 labelLargeEmphasized;
    public final TextStyle2 labelMedium;
    public final TextStyle2 labelMediumEmphasized;
    public final TextStyle2 labelSmall;
    public final TextStyle2 titleLarge;
    public final TextStyle2 titleMedium;
    public final TextStyle2 titleMediumEmphasized;
    public final TextStyle2 titleSmall;

    /**
     * Order matters. titleMedium, displaySmall, headlineLarge, bodyLarge, bodyMedium and bodySmall
     * are read later as sources, so each must be assigned before the copy that reads it, or that
     * copy would read null.
     */
    public TextStyles() {
        ButtonVariant primary = ButtonVariant.primary;
        this.displayLarge = TextStyle2.copy$default(0, 0, 16777211, 0L, 0L, 0L, 0L, null, this.baseDisplayLarge, null, null, primary, null, null);
        this.displayMedium = TextStyle2.copy$default(0, 0, 16777211, 0L, 0L, 0L, 0L, null, this.baseDisplayMedium, null, null, primary, null, null);
        this.displaySmall = TextStyle2.copy$default(0, 0, 16777211, 0L, 0L, 0L, 0L, null, this.baseDisplaySmall, null, null, primary, null, null);
        this.headlineLarge = TextStyle2.copy$default(0, 0, 16777211, 0L, 0L, 0L, 0L, null, this.baseHeadlineLarge, null, null, primary, null, null);
        this.headlineMedium = TextStyle2.copy$default(0, 0, 16777211, 0L, 0L, 0L, 0L, null, this.baseHeadlineMedium, null, null, primary, null, null);
        ButtonVariant secondary = ButtonVariant.secondary;
        // titleLarge comes from baseLabelSmall and is what getLabelSmall returns. Field, getter
        // and base names do not line up in this constructor, so trace each one through the code.
        this.titleLarge = TextStyle2.copy$default(0, 0, 16777211, 0L, 0L, 0L, 0L, null, this.baseLabelSmall, null, null, secondary, null, null);
        ButtonVariant tertiary = ButtonVariant.tertiary;
        this.titleMedium = TextStyle2.copy$default(0, 0, 16777211, 0L, 0L, 0L, 0L, null, this.baseBodyLarge, null, null, tertiary, null, null);
        TextStyle2.copy$default(0, 0, 16777211, 0L, 0L, 0L, 0L, null, this.baseSubtitle, null, null, tertiary, null, null);
        this.bodyLarge = TextStyle2.copy$default(0, 0, 16777211, 0L, 0L, 0L, 0L, null, this.baseHeadlineSmall, null, null, tertiary, null, null);
        this.bodyMedium = TextStyle2.copy$default(0, 0, 16777211, 0L, 0L, 0L, 0L, null, this.baseTitleLarge, null, null, tertiary, null, null);
        this.bodySmall = TextStyle2.copy$default(0, 0, 16777211, 0L, 0L, 0L, 0L, null, this.baseTitleMedium, null, null, secondary, null, null);
        this.labelLarge = TextStyle2.copy$default(0, 0, 16777211, 0L, 0L, 0L, 0L, null, this.baseBodyMedium, null, null, secondary, null, null);
        // labelMedium reuses baseLabelLarge itself, with no copy and no variant, and getLabelLarge
        // returns it.
        this.labelMedium = this.baseLabelLarge;
        this.labelSmall = TextStyle2.copy$default(0, 0, 16777211, 0L, 0L, 0L, 0L, null, this.baseBodySmall, null, null, secondary, null, null);
        this.titleSmall = TextStyle2.copy$default(0, 0, 16777211, 0L, 0L, 0L, 0L, null, this.baseTitleSmall, null, null, tertiary, null, null);
        // The emphasized styles copy styles made above. For example, bodyLargeEmphasized starts
        // from titleMedium, itself a tertiary copy of baseBodyLarge, and is tagged secondary; no
        // getter here returns these fields.
        this.bodyLargeEmphasized = TextStyle2.copy$default(0, 0, 16777211, 0L, 0L, 0L, 0L, null, this.titleMedium, null, null, secondary, null, null);
        this.bodyMediumEmphasized = TextStyle2.copy$default(0, 0, 16777211, 0L, 0L, 0L, 0L, null, this.displaySmall, null, null, tertiary, null, null);
        this.bodySmallEmphasized = TextStyle2.copy$default(0, 0, 16777211, 0L, 0L, 0L, 0L, null, this.headlineLarge, null, null, tertiary, null, null);
        this.labelLargeEmphasized = TextStyle2.copy$default(0, 0, 16777211, 0L, 0L, 0L, 0L, null, this.bodyLarge, null, null, secondary, null, null);
        this.labelMediumEmphasized = TextStyle2.copy$default(0, 0, 16777211, 0L, 0L, 0L, 0L, null, this.bodyMedium, null, null, secondary, null, null);
        this.titleMediumEmphasized = TextStyle2.copy$default(0, 0, 16777211, 0L, 0L, 0L, 0L, null, this.bodySmall, null, null, tertiary, null, null);
        TextStyle2.copy$default(0, 0, 16777211, 0L, 0L, 0L, 0L, null, this.bodySmall, null, null, primary, null, null);
        // The three explicit styles pass literal numbers through c_2.O for size and line height
        // and c_2.N for letter spacing: 17/22 at -0.41, 8/8 at -0.08 and 11/16 at -0.41. All three
        // use the same trailing constant.
        FontSet fontFamily = this.fontFamily;
        long fontSize = c_2.O(17);
        long lineHeight = c_2.O(22);
        long letterSpacing = c_2.N(-0.41);
        this.headlineSmallEmphasized = new TextStyle2(0L, fontSize, primary, fontFamily, letterSpacing, null, lineHeight, 16645977);
        // fontFamily and the three measure locals are reused for each style, so every block must
        // reassign all four before its constructor call.
        fontFamily = this.fontFamily;
        fontSize = c_2.O(8);
        lineHeight = c_2.O(8);
        letterSpacing = c_2.N(-0.08);
        this.headlineLargeEmphasized = new TextStyle2(0L, fontSize, tertiary, fontFamily, letterSpacing, null, lineHeight, 16645977);
        fontFamily = this.fontFamily;
        fontSize = c_2.O(11);
        lineHeight = c_2.O(16);
        letterSpacing = c_2.N(-0.41);
        this.headlineMediumEmphasized = new TextStyle2(0L, fontSize, primary, fontFamily, letterSpacing, null, lineHeight, 16645977);
    }

    /**
     * Returns titleMedium, the tertiary copy of baseBodyLarge, not a field named bodyLarge.
     */
    @Override
    public final TextStyle2 getBodyLarge() {
        return this.titleMedium;
    }

    @Override
    public final TextStyle2 getBodyMedium() {
        // Returns labelLarge, the secondary copy of baseBodyMedium.
        return this.labelLarge;
    }

    @Override
    public final TextStyle2 getBodySmall() {
        // Returns labelSmall, the secondary copy of baseBodySmall.
        return this.labelSmall;
    }

    @Override
    public final TextStyle2 getDisplayLarge() {
        return this.displayLarge;
    }

    @Override
    public final TextStyle2 getDisplayMedium() {
        return this.displayMedium;
    }

    @Override
    public final TextStyle2 getDisplaySmall() {
        return this.displaySmall;
    }

    @Override
    public final TextStyle2 getHeadlineLarge() {
        return this.headlineLarge;
    }

    /**
     * Returns bodyLarge, the tertiary copy of baseHeadlineSmall.
     */
    @Override
    public final TextStyle2 getHeadlineSmall() {
        return this.bodyLarge;
    }

    @Override
    public final TextStyle2 getLabelLarge() {
        return this.labelMedium;
    }

    @Override
    public final TextStyle2 getLabelSmall() {
        return this.titleLarge;
    }

    @Override
    public final TextStyle2 getTitleLarge() {
        // Returns bodyMedium, copied from baseTitleLarge with the tertiary variant.
        return this.bodyMedium;
    }

    @Override
    public final TextStyle2 getTitleMedium() {
        // Returns bodySmall, the secondary copy of baseTitleMedium.
        return this.bodySmall;
    }

    @Override
    public final TextStyle2 getTitleSmall() {
        return this.titleSmall;
    }
}
