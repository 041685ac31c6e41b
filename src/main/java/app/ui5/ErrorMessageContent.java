/*
 * Renders a short text message in one of seven styles, chosen by kind at construction, as a
 * two-argument function taking a composer and a change mask. invoke forwards both arguments to
 * render for every kind and returns Unit. Each render branch first checks whether the call may be
 * skipped, then draws through TextComponent, PlainText or MessageViews using theme colors,
 * typography and string resources.
 */
package app.ui5;

import app.theme.ThemeTokens2;

import components.MessageViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import material.PlainText;

import resources.StringResources;

import runtime.ComposeContext;
import runtime.ComposeContextImpl;
import runtime.ComposerEmpty;

import sentinel.EmptyMarker;

import app.anchored.TextComposables;

import typography.TextAppearance;

import app.functional.Modifier2;
import app.functional.ModifierCompanion;

import app.channel2.TextComponent;

public final class ErrorMessageContent implements Function2 {
    /**
     * Picks the branch in render: 0 through 5 each have their own case, and any other value uses
     * the quoted-label default.
     */
    public final int kind;
    public final String text;

    public ErrorMessageContent(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    public final void render(ComposeContext composer, int changed) {
        EmptyMarker empty = ComposerEmpty.marker;
        ModifierCompanion companion = ModifierCompanion.base;
        String text = this.text;
        switch (this.kind) {
            case 0:
                // Drawing is skipped only when the low two bits of changed equal 2 and the
                // composer reports it is skipping. For example, changed 6 gives 6 & 3 = 2 and may
                // skip, while changed 1 always draws. On skip the branch calls skipToGroupEnd
                // instead of drawing, and every other branch repeats this same test.
                if ((changed & 3) != 2 || !((ComposeContextImpl) composer).isSkipping()) {
                    // Kind 0 draws the raw text in the theme's accent color with default styling.
                    long accent = ThemeTokens2.colors(composer).accent;
                    TextComponent.show(this.text, null, accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    return;
                }
                ((ComposeContextImpl) composer).skipToGroupEnd();
                return;
            case 1:
                if ((changed & 3) != 2 || !((ComposeContextImpl) composer).isSkipping()) {
                    // Kinds 1 through 3 render nothing for null text, though the skip check has
                    // already run.
                    if (text != null) {
                        ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
                        // The group key keeps this branch's stored modifier separate from kind
                        // 3's, which uses a different key. The modifier is built from the base
                        // companion and 1.0f only while the slot still holds the empty marker, and
                        // is reused on later passes.
                        composerImpl.startGroup(2136027226);
                        Object remembered = composerImpl.storedValue();
                        if (remembered == empty) {
                            remembered = androidx.compose.foundation.layout.d_2.e(companion, 1.0f);
                            composerImpl.storeValue(remembered);
                        }
                        Modifier2 modifier = (Modifier2) remembered;
                        composerImpl.endGroup(false);
                        MessageViews.showCard(0, 6, 6, composerImpl, modifier, null, text);
                        return;
                    }
                    return;
                }
                ((ComposeContextImpl) composer).skipToGroupEnd();
                return;
            case 2:
                if ((changed & 3) != 2 || !((ComposeContextImpl) composer).isSkipping()) {
                    if (text != null) {
                        // Kind 2 hands the text to MessageViews.showText with no modifier instead
                        // of drawing a card.
                        MessageViews.showText(0, 0, 13, composer, null, null, text);
                        return;
                    }
                    return;
                }
                ((ComposeContextImpl) composer).skipToGroupEnd();
                return;
            case 3:
                if ((changed & 3) != 2 || !((ComposeContextImpl) composer).isSkipping()) {
                    if (text != null) {
                        ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
                        // Draws the same card as kind 1, with its own group key for the cached
                        // modifier.
                        composerImpl.startGroup(1598472584);
                        Object remembered = composerImpl.storedValue();
                        if (remembered == empty) {
                            remembered = androidx.compose.foundation.layout.d_2.e(companion, 1.0f);
                            composerImpl.storeValue(remembered);
                        }
                        Modifier2 modifier = (Modifier2) remembered;
                        composerImpl.endGroup(false);
                        MessageViews.showCard(0, 6, 6, composerImpl, modifier, null, text);
                        return;
                    }
                    return;
                }
                ((ComposeContextImpl) composer).skipToGroupEnd();
                return;
            case 4:
                if ((changed & 3) != 2 || !((ComposeContextImpl) composer).isSkipping()) {
                    // Kind 4 fills string resource 2131886346 with the text as its single format
                    // argument, then draws it in the primary text color with caption typography.
                    String template = StringResources.get(2131886346, composer);
                    String message = TextComposables.format(new Object[]{text}, 1, template, "format(...)");
                    long j = ThemeTokens2.colors(composer).text.primary;
                    TextAppearance style = ThemeTokens2.typography(composer).caption();
                    TextComponent.show(message, null, j, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
                    return;
                }
                ((ComposeContextImpl) composer).skipToGroupEnd();
                return;
            case 5:
                if ((changed & 3) != 2 || !((ComposeContextImpl) composer).isSkipping()) {
                    // Kind 5 uses PlainText rather than TextComponent, with emphasis style and the
                    // secondary text color.
                    TextAppearance style = ThemeTokens2.styles(composer).emphasis;
                    long j = ThemeTokens2.colors(composer).text.secondary;
                    PlainText.show(this.text, null, j, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
                    return;
                }
                ((ComposeContextImpl) composer).skipToGroupEnd();
                return;
            default:
                if ((changed & 3) != 2 || !((ComposeContextImpl) composer).isSkipping()) {
                    // The default kind appends the text in double quotes to a resource string,
                    // e.g. text abc gives the resource string, a space and "abc". A null text is
                    // concatenated as the word null.
                    String label = StringResources.get(2131886435, composer) + " \"" + text + "\"";
                    TextComponent.show(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeTokens2.typography(composer).body(), composer, 0, 0, 65534);
                    return;
                }
                ((ComposeContextImpl) composer).skipToGroupEnd();
                return;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // All seven cases do the same thing: cast the composer, unbox the mask from any Number and
        // call render.
        switch (this.kind) {
            case 0:
                render((ComposeContext) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 1:
                render((ComposeContext) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 2:
                render((ComposeContext) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 3:
                render((ComposeContext) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 4:
                render((ComposeContext) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 5:
                render((ComposeContext) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                render((ComposeContext) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }
}
