/*
 * Draws one of two small composables, chosen by which constructor set kind. Kind 0 shows an
 * optional count badge, a selectable item bound to the stored click callback, and an end spacer.
 * Kind 1 shows a section title built from two strings. first and second change type with kind, and
 * content casts them to match.
 */
package app.chat.message;

import H0.o_2;
import H0.s_2;

import app.model2.TaskActivity;

import app.sheet.ReactionsUi;
import app.swipe2.SelectableItem;
import app.swipe2.TaskComposablesKt;
import app.theme.ThemeTokens3;
import app.ui5.SpacerSizes;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchableContent implements Function2 {

    // 0: activity row content, 1: joined text title
    public final int kind;

    /**
     * Holds a TaskActivity in kind 0 and a String in kind 1, so TaskActivity must be Serializable
     * for the kind 0 constructor to compile.
     */
    public final Serializable first;

    public final Object second;

    public final boolean selected;

    public SwitchableContent(TaskActivity taskActivity, boolean z, Function0 function0) {
        this.kind = 0;
        this.first = taskActivity;
        this.selected = z;
        this.second = function0;
    }

    public final void content(o_2 composer, int i) {
        switch (this.kind) {
            case 0:
                if ((i & 3) != 2 || !((s_2) composer).I()) {
                    s_2 composerImpl = (s_2) composer;
                    composerImpl.e0(1174972953);
                    // The badge appears only for activities with a non-null attachmentId; the e0
                    // and s(false) calls around it run either way.
                    if (((TaskActivity) this.first).attachmentId != null) {
                        TaskComposablesKt.CountBadge(MessageComposablesKt.timePadding, false, 0L, null, composerImpl, 6, 14);
                    }
                    composerImpl.s(false);
                    SelectableItem.SelectableItem(null, ThemeTokens3.dp2Alt, 0.0f, this.selected, 0L, 0L, (Function0) this.second, composerImpl, 48, 53);
                    SpacerSizes.SpacerEndPadding(composerImpl, 0);
                    return;
                }
                ((s_2) composer).Y();
                return;
            default:
                if ((i & 3) != 2 || !((s_2) composer).I()) {
                    // first, a single space and second are passed to wa.e_2.f to form the title
                    // text.
                    ReactionsUi.SectionTitle(0, 1, composer, null, wa.e_2.f((String) this.first, " ", (String) this.second), this.selected);
                    return;
                }
                ((s_2) composer).Y();
                return;
        }
    }

    public SwitchableContent(String str, String str2, boolean z) {
        this.kind = 1;
        this.first = str;
        this.second = str2;
        this.selected = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                content((o_2) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                content((o_2) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }
}
