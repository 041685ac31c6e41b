/*
 * Composes a Box whose content is measured by a remembered TabRowMeasureLambda, with a scroll
 * state and a composition coroutine scope shared through a remembered ScrollStateHolder. Each pass
 * gets the scroll state, reuses or creates the scope holder, then remembers the holder, the Box
 * modifier and the measuring function in a fixed order. A mask whose low bits are 2, met by a
 * skipping composer, does none of this.
 */
package app.ui5;

import androidx.compose.foundation.layout.d_2;
import app.dispatch.tasks2.NewLoopColorScheme;
import app.functional.AlignmentCompanion;
import app.functional.Modifier2;
import app.functional.ModifierCompanion;
import app.jobs.CoroutineScope;
import helpers.ComposeErrors;
import helpers.ComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import layout.BoxKt;
import markers.EmptyMarker;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposerEmpty;
import runtime.snapshot.ComposerImpl;
import runtime.snapshot.CoroutineScopeHolder;
import saveable.RememberSaveable;

public final class SlotContent implements Function2 {

    public final float padding;
    public final Function2 content;
    public final int selectedIndex;

    public SlotContent(float padding, Function2 content, int selectedIndex) {
        this.padding = padding;
        this.content = content;
        this.selectedIndex = selectedIndex;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            // The value returned by a_2.r for 0, 1 and this composer is the scroll state that both
            // ScrollStateHolder and the Box modifier are built on.
            NewLoopColorScheme rememberScrollState = androidx.compose.foundation.a_2.r(0, 1, composer);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // The scope holder is created only when this slot holds ComposerEmpty.INSTANCE and is
            // reused after that, so currentScope keeps its identity across recompositions.
            Object rememberedScope = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerEmpty.INSTANCE;
            CoroutineScope currentScope = ((CoroutineScopeHolder) (rememberedScope == empty
                    ? ComposeHelpers.rememberScopeHolder(ComposeUtils.createCompositionCoroutineScope(kotlin.coroutines.i_2.a, composerImpl), composerImpl)
                    : rememberedScope)).coroutineScope;
            composerImpl.startReplaceableGroup(-147240688);
            // ScrollStateHolder is rebuilt when the scroll state or the scope changes, or when its
            // slot is empty. Otherwise the same instance is kept, which keeps the later
            // changedInstance check false.
            boolean changed = composerImpl.changed(rememberScrollState) | composerImpl.changed(currentScope);
            Object rememberedValue = composerImpl.rememberedValue();
            if (changed || rememberedValue == empty) {
                rememberedValue = new ScrollStateHolder(rememberScrollState, currentScope);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            ScrollStateHolder scrollStateHolder = (ScrollStateHolder) rememberedValue;
            // The Box modifier chain is built only while the saveable slot is empty, and is then
            // stored; later passes reuse the stored chain as it is.
            Object rememberSaveable = RememberSaveable.rememberSaveable(composerImpl, false, -147233422);
            if (rememberSaveable == empty) {
                rememberSaveable = androidx.compose.ui.draw.a_2.c(ComposeErrors.ensureModifier(androidx.compose.foundation.a_2.p(d_2.x(d_2.e(ModifierCompanion.INSTANCE, 1.0f), AlignmentCompanion.Center, 2), rememberScrollState)));
                composerImpl.updateRememberedValue(rememberSaveable);
            }
            Modifier2 modifier = (Modifier2) rememberSaveable;
            // Closes the group opened before the ScrollStateHolder lookup. The slot reads inside
            // it must run in this same order on every pass.
            composerImpl.endReplaceableGroup(false);
            composerImpl.startReplaceableGroup(-147222703);
            float f = this.padding;
            // The measuring function is rebuilt when padding, content, selectedIndex or the holder
            // instance changes. padding is compared as a float and the holder by identity.
            boolean changed2 = composerImpl.changed(f) | composerImpl.changed(this.content) | composerImpl.changedInstance(scrollStateHolder);
            int i = this.selectedIndex;
            boolean changed3 = changed2 | composerImpl.changed(i);
            Object rememberedValue2 = composerImpl.rememberedValue();
            if (changed3 || rememberedValue2 == empty) {
                rememberedValue2 = new TabRowMeasureLambda(f, this.content, scrollStateHolder, i);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            Function2 function2 = (Function2) rememberedValue2;
            composerImpl.endReplaceableGroup(false);
            BoxKt.Box(modifier, function2, composerImpl, 6, 0);
        }
        return Unit.INSTANCE;
    }
}
