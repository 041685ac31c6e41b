/*
 * Renders one of two small UI pieces chosen by classId, acting as a two-argument function value
 * that takes a Composer and an int change mask. invoke unboxes the mask and hands both to render.
 * render either draws an icon with a label tinted by color, or shows a TextButton whose first
 * argument is target and whose content is a TextButtonLabel built with the same color.
 */
package app.ui5;

import app.theme.ClickableAction;
import app.ui6.ComposeUtils;

import compose.ComposableLambdas;
import app.channel2.Icon;
import resources.StringResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposerImpl;

public final class ContentRenderLambda implements Function2 {
    /**
     * Selects the branch in render: 0 draws the icon, and any other value, including negatives,
     * shows the text button.
     */
    public final int classId;
    public final long color;
    public final Object target;

    public final void render(Composer composer, int changed) {
        switch (this.classId) {
            case 0: {
                // When the low two bits of changed equal 2 and the composer reports it is
                // skipping, the body is skipped by jumping to the group end instead of drawing
                // again.
                if ((changed & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // Here target must be a ClickableAction, or the cast throws ClassCastException.
                ClickableAction clickableAction = (ClickableAction) this.target;
                Icon.draw(clickableAction.action.icon(composer), StringResources.get(clickableAction.action.label, composer), null, this.color, composer, 0, 4);
                return;
            }
            default:
                if ((changed & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // Here target must be a Function0.
                ComposeUtils.TextButton((Function0) this.target, null, false, null, null, null, null, null, null, ComposableLambdas.create(-142048720, new TextButtonLabel(1, this.color), composer), composer, 805306368, 510);
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedValue) {
        render((Composer) composer, ((Number) changedValue).intValue());
        return Unit.INSTANCE;
    }

    public ContentRenderLambda(Object target, long color, int classId) {
        this.classId = classId;
        this.target = target;
        this.color = color;
    }
}
