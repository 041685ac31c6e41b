/*
 * A two-argument composable body that shows a string resource as clickable text in the captured
 * color, using the text style from the elevation tokens. When the changed bits mark the inputs as
 * unchanged and the composer is skipping, it skips straight to the end of the group. Otherwise it
 * remembers a click action built from content and state, keyed on content, and attaches it to the
 * modifier given to Text.
 */
package app.chat.input;

import semantics.AppUtils;
import app.functional.Modifier2;
import app.functional.ModifierCompanion;
import app.anchored.TextComposables;
import app.theme.ThemeTokens2;
import strings.StringResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import realm.compose.ui.FlagSetterAction;
import runtime.snapshot.ComposerEmpty;
import runtime.snapshot.ComposerImpl;
import runtime.snapshot.Composer;
import runtime.snapshot.MutableState;
import text.TextStyle2;

public final class TextRenderLambda implements Function2 {
    public final Function0 content;
    public final int titleRes;
    public final long color;
    public final MutableState state;

    public TextRenderLambda(Function0 content, int titleRes, long color, MutableState state) {
        this.content = content;
        this.titleRes = titleRes;
        this.color = color;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changed).intValue();
        // The body renders unless the low two bits equal 2 while the composer is skipping.
        // Example: changed 2 during skipping goes to skipToGroupEnd, while changed 0 or 1 always
        // renders.
        if ((changedFlags & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            ModifierCompanion modifierCompanion = ModifierCompanion.$$INSTANCE;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // The replaceable group brackets the read and write of the remembered slot. The key
            // must stay fixed across recompositions, and the group must be closed before the Text
            // call.
            composerImpl.startReplaceableGroup(-338967717);
            Function0 content = this.content;
            boolean contentChanged = composerImpl.changed(content);
            Object rememberedValue = composerImpl.rememberedValue();
            Object empty = ComposerEmpty.EMPTY;
            // The action is rebuilt only when content changed or nothing was stored yet. A stable
            // content therefore keeps the same click action, and because state is not checked, a
            // new state instance alone does not rebuild it.
            if (contentChanged || rememberedValue == empty) {
                Object action = new FlagSetterAction(content, this.state, 4);
                composerImpl.updateRememberedValue(action);
                rememberedValue = action;
            }
            Function0 onClick = (Function0) rememberedValue;
            composerImpl.endReplaceableGroup(false);
            Modifier2 clickableSemantic = AppUtils.clickableSemantic(modifierCompanion, onClick, true);
            int titleRes = this.titleRes;
            long color = this.color;
            String title = StringResources.stringResource(titleRes, composerImpl);
            TextStyle2 textStyle = ThemeTokens2.getElevationTokens(composerImpl).getTextStyle();
            // Only the title, the clickable modifier, the color and the text style carry captured
            // values; every other argument is a fixed zero, null or false.
            TextComposables.Text(title, clickableSemantic, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 0, 0, 65528);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
