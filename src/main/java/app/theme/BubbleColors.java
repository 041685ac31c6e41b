/*
 * Immutable value of six bubble colors as longs: own and other messages, quoted and selected
 * bubbles, and a top-to-bottom contact gradient pair. Equality, hashing and text all go field by
 * field in that order through the BrushHolder helpers.
 */
package app.theme;

import androidx.activity.HashHelper;
import app.brush.BrushHolder;
import app.defaults.UnsignedLong;
import app.strings.StringParts;
import app.text.StringFormatter;

public final class BubbleColors {
    public final long my;
    public final long other;
    public final long quote;
    public final long selected;
    public final long contactGradientTop;
    public final long contactGradientBottom;

    /**
     * Parameters are positional longs assigned as given, so the two gradient ends must be passed
     * top first.
     */
    public BubbleColors(
            long my,
            long other,
            long quote,
            long selected,
            long contactGradientTop,
            long contactGradientBottom
    ) {
        this.my = my;
        this.other = other;
        this.quote = quote;
        this.selected = selected;
        this.contactGradientTop = contactGradientTop;
        this.contactGradientBottom = contactGradientBottom;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BubbleColors)) return false;

        BubbleColors that = (BubbleColors) other;
        if (!BrushHolder.colorEquals(my, that.my)) return false;
        // The equals parameter is named other and hides the field of that name, so this.other is
        // needed to reach the field. Null and foreign types have already failed the instanceof
        // check, and the first differing color returns false.
        if (!BrushHolder.colorEquals(this.other, that.other)) return false;
        if (!BrushHolder.colorEquals(quote, that.quote)) return false;
        if (!BrushHolder.colorEquals(selected, that.selected)) return false;
        if (!BrushHolder.colorEquals(contactGradientTop, that.contactGradientTop)) return false;
        if (!BrushHolder.colorEquals(contactGradientBottom, that.contactGradientBottom)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int seed = BrushHolder.hashSeed;
        UnsignedLong.Companion companion = UnsignedLong.COMPANION;

        int result = Long.hashCode(my) * 31;
        result = HashHelper.combine(other, result, 31);
        result = HashHelper.combine(quote, result, 31);
        result = HashHelper.combine(selected, result, 31);
        result = HashHelper.combine(contactGradientTop, result, 31);

        return Long.hashCode(contactGradientBottom) + result;
    }

    @Override
    public String toString() {
        String myText = BrushHolder.format(my);
        String otherText = BrushHolder.format(other);
        String quoteText = BrushHolder.format(quote);
        String selectedText = BrushHolder.format(selected);
        String contactGradientTopText = BrushHolder.format(contactGradientTop);
        String contactGradientBottomText = BrushHolder.format(contactGradientBottom);
        StringBuilder builder = StringFormatter.newBuilder("BubbleColors(my=", myText, ", other=", otherText, ", quote=");
        StringParts.append(builder, quoteText, ", selected=", selectedText, ", contactGradientTop=");
        return HashHelper.appendAndBuild(builder, contactGradientTopText, ", contactGradientBottom=", contactGradientBottomText, ")");
    }
}
