/*
 * Draws a ClickableAction either as a bare icon or as a button wrapping that icon, chosen by kind.
 * The button branch builds a nested LabelContent with kind 0 for its content, so both branches
 * share the item and color. invoke forwards the composer and change mask to render.
 */
package app.ui5;

import app.theme.ClickableAction;

import composable.ComposableLambdas;

import graphics.BrushHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import resources.StringResources;

import runtime.ComposeContext;
import runtime.ComposeContextImpl;
import runtime.ComposerEmpty;

import app.functional.Modifier2;

import vector.VectorImage;

import app.channel2.ClickableButton;
import widgets.ContentAlphaLocal;
import widgets.ContentColorLocal;
import app.channel2.Icon;

public final class LabelContent implements Function2 {
    public final int kind;
    public final ClickableAction item;
    /**
     * Optional icon tint; null means the current content color is taken from the composition
     * locals.
     */
    public final BrushHolder color;

    public LabelContent(ClickableAction clickableAction, BrushHolder brushHolder, int i) {
        this.kind = i;
        this.item = clickableAction;
        this.color = brushHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                render((ComposeContext) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                render((ComposeContext) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }

    public final void render(ComposeContext composer, int changed) {
        switch (this.kind) {
            case 0:
                // Skipped only when the mask's low two bits equal 2 and the composer is skipping;
                // otherwise the icon is drawn.
                if ((changed & 3) != 2 || !((ComposeContextImpl) composer).isSkipping()) {
                    VectorImage icon = this.item.action.icon(composer);
                    ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
                    composerImpl.startGroup(-12292406);
                    BrushHolder brushHolder = this.color;
                    // With no stored color, the tint is the local content color combined with the
                    // local content alpha through BrushHolder.withAlpha. A stored color is used as
                    // is and ignores the local alpha.
                    long j = brushHolder == null ? BrushHolder.withAlpha(((BrushHolder) composerImpl.read(ContentColorLocal.local)).value, ((Number) composerImpl.read(ContentAlphaLocal.local)).floatValue()) : brushHolder.value;
                    composerImpl.endGroup(false);
                    // The icon's description comes from the action's label resource.
                    Icon.show(icon, StringResources.get(this.item.action.labelRes, composerImpl), null, j, composerImpl, 0, 4);
                    return;
                }
                ((ComposeContextImpl) composer).skipToGroupEnd();
                return;
            default:
                if ((changed & 3) != 2 || !((ComposeContextImpl) composer).isSkipping()) {
                    Modifier2 modifier = ToolBarKt.fillColumn;
                    ClickableAction clickableAction = this.item;
                    Function0 function0 = clickableAction.onClick;
                    ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
                    composerImpl.startGroup(1533585765);
                    // The click adapter is rebuilt only when onClick differs from the last pass or
                    // nothing is stored yet. Otherwise the button keeps the same callback object
                    // across recompositions.
                    boolean functionChanged = composerImpl.changed(function0);
                    Object remembered = composerImpl.storedValue();
                    if (functionChanged || remembered == ComposerEmpty.marker) {
                        remembered = new InvokeFunctionAdapter(0, function0, Function0.class, "invoke", "invoke()Ljava/lang/Object;", 0);
                        composerImpl.storeValue(remembered);
                    }
                    composerImpl.endGroup(false);
                    // The button content is kind 0 of this class with the same item and color,
                    // wrapped under key 1507629656.
                    ClickableButton.show((Function0) remembered, modifier, false, null, ComposableLambdas.create(1507629656, new LabelContent(clickableAction, this.color, 0), composerImpl), composer, 24624, 12);
                    return;
                }
                ((ComposeContextImpl) composer).skipToGroupEnd();
                return;
        }
    }
}
