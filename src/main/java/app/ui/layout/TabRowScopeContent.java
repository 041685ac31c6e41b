/*
 * Composable body that lays out a tab row through SheetLayout.layout. Unless it can skip, it
 * remembers two values in turn: a modifier built from the indicator, and a SubcomposeMeasure
 * lambda holding the content, scroll flag, selected index, colors, content color and padding. Each
 * value is rebuilt only when one of its inputs changes or nothing is remembered yet, so
 * recomposition with equal inputs reuses both.
 */
package app.ui.layout;

import app.functional.UiModifier;
import app.functional.ModifierCompanion;

import app.layout.SheetLayout;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposerEmpty;
import runtime.snapshot.ComposerImpl;
import runtime.snapshot.EmptyMarker;

import app.graphics.Shape;

import app.playback.AnimationSpec;

import app.media.ButtonColors;

import app.errors.ComposeErrors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabRowScopeContent implements Function2 {
    public final ButtonColors indicator;
    public final Function2 content;
    public final boolean scrollable;
    public final int selectedTab;
    public final AnimationSpec colors;
    public final long contentColor;
    public final Shape padding;

    public TabRowScopeContent(ButtonColors indicator, Function2 content, boolean scrollable, int selectedTab, AnimationSpec colors, long contentColor, Shape padding) {
        this.indicator = indicator;
        this.content = content;
        this.scrollable = scrollable;
        this.selectedTab = selectedTab;
        this.colors = colors;
        this.contentColor = contentColor;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composerObj = (Composer) composer;
        ComposerImpl composerImpl;
        // The assignment inside the condition happens only when the low two bits equal 2; taking
        // the skip branch then also needs a skipping composer.
        if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composerObj).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ComposerImpl impl = (ComposerImpl) composerObj;
            impl.startReplaceGroup(1988439782);
            ButtonColors indicator = this.indicator;
            boolean changedFlag = impl.changed(indicator);
            Object value = impl.rememberedValue();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            // EMPTY marks a slot with nothing remembered, so the first pass always builds the
            // modifier.
            if (changedFlag || value == empty) {
                value = ComposeErrors.wrap(androidx.compose.foundation.layout.a_2.u(ModifierCompanion.INSTANCE, indicator));
                impl.updateRememberedValue(value);
            }
            UiModifier modifier = (UiModifier) value;
            // Each startReplaceGroup is closed by end(false) before the next one opens; dropping
            // one unbalances the composer's groups.
            impl.end(false);
            impl.startReplaceGroup(1988447166);
            // Using | runs all six change checks on every pass, so the composer receives the same
            // calls in the same order whichever input differs.
            boolean changed2 = impl.changed(this.content) | impl.changed(this.scrollable) | impl.changed(this.selectedTab) | impl.changedInstance(this.colors) | impl.changed(contentColor) | impl.changed(this.padding);
            Object rememberedLambda = impl.rememberedValue();
            if (changed2 || rememberedLambda == empty) {
                int selectedTab = this.selectedTab;
                AnimationSpec colors = this.colors;
                Function2 content = this.content;
                boolean scrollable = this.scrollable;
                long contentColor = this.contentColor;
                Shape padding = this.padding;
                rememberedLambda = new SubcomposeMeasure(content, scrollable, selectedTab, colors, contentColor, padding);
                impl.updateRememberedValue(rememberedLambda);
            }
            Function2 function = (Function2) rememberedLambda;
            impl.end(false);
            SheetLayout.layout(modifier, function, impl, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
