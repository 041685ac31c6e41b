/*
 * Keeps the arguments of one ContactSearchComposables.SearchField call and replays them whenever
 * it is invoked with a composer. The invoke method computes two fresh change masks from the stored
 * ones and passes trailingContentFlags through unchanged as the final argument. All fields are
 * final and set in the constructor, so every invocation passes the same references and values.
 */
package app.ui.graphics;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import app.functional.Modifier2;

import app.graphics.BrushHolder;
import app.graphics.Shape;

import app.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.text.TextStyle2;

import app.composables.ContactSearchComposables;

/**
 * Restartable body that calls the composable again with the captured arguments and updated change flags.
 */
public final class ContactSearchContent implements Function2 {
    public final Modifier2 modifier;
    public final long placeholder;
    public final long colors;
    public final BrushHolder textStyle;
    public final long longPressAction;
    public final long trailingSubtitle;
    public final float trailingTitle;
    public final Shape label;
    public final String singleLine;
    public final TextStyle2 maxLines;
    public final Painter minLines;
    public final boolean buttonColors;
    public final boolean buttonShape;
    public final boolean shapeStyle;
    public final Float trailingContent;
    public final Function2 value;
    public final Function0 subtitle;
    /**
     * First mask; invoke ORs in bit 0 before updateChangedFlags, so a stored 4 becomes 5.
     */
    public final int titleFlags;
    /**
     * Second mask; it passes through updateChangedFlags with no bits added.
     */
    public final int actionFlags;
    /**
     * Passed unchanged as the final SearchField argument, without going through
     * updateChangedFlags.
     */
    public final int trailingContentFlags;

    public ContactSearchContent(Modifier2 modifier, long placeholder, long colors, BrushHolder textStyle, long longPressAction, long trailingSubtitle, float trailingTitle, Shape label, String singleLine, TextStyle2 maxLines, Painter minLines, boolean buttonColors, boolean buttonShape, boolean shapeStyle, Float trailingContent, Function2 value, Function0 subtitle, int titleFlags, int actionFlags, int trailingContentFlags) {
        this.modifier = modifier;
        this.placeholder = placeholder;
        this.colors = colors;
        this.textStyle = textStyle;
        this.longPressAction = longPressAction;
        this.trailingSubtitle = trailingSubtitle;
        this.trailingTitle = trailingTitle;
        this.label = label;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.buttonColors = buttonColors;
        this.buttonShape = buttonShape;
        this.shapeStyle = shapeStyle;
        this.trailingContent = trailingContent;
        this.value = value;
        this.subtitle = subtitle;
        this.titleFlags = titleFlags;
        this.actionFlags = actionFlags;
        this.trailingContentFlags = trailingContentFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changed = ComposeUtils.updateChangedFlags(this.titleFlags | 1);
        int changed2 = ComposeUtils.updateChangedFlags(this.actionFlags);
        // Seventeen stored values in positional order, followed by the composer and the masks.
        // Four long values sit among the first six arguments, so their order is enforced only by
        // position, not by type.
        ContactSearchComposables.SearchField(this.modifier, this.placeholder, this.colors, this.textStyle, this.longPressAction, this.trailingSubtitle, this.trailingTitle, this.label, this.singleLine, this.maxLines, this.minLines, this.buttonColors, this.buttonShape, this.shapeStyle, this.trailingContent, this.value, this.subtitle, composer, changed, changed2, this.trailingContentFlags);
        return Unit.INSTANCE;
    }
}
