/*
 * A four-argument function that lays out a task list item. It reads a float from the second
 * argument and builds a row modifier from it plus the caller's modifier. It then hands Ua.g_2.j a
 * leading SwitchableContent, an AttachmentContent and the shared ComposableCache.EMPTY_CONTENT.
 */
package app.chat.message;

import H0.o_2;
import H0.s_2;

import P0.m_2;
import P0.n_2;

import T0.r_2;

import app.collections.LooperNameMap;
import app.model2.MessageStatus2;
import app.model2.PublicUserProfile;
import app.model2.TaskActivity;

import app.dispatch3.s0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class ListItemContent implements Function4 {

    public final r_2 modifier;

    public final TaskActivity activity;

    public final boolean selected;

    public final Function0 onClick;

    public final String time;

    public final MessageStatus2 status;

    public final PublicUserProfile profile;

    public final LooperNameMap names;

    public ListItemContent(r_2 modifier2, TaskActivity taskActivity, boolean z, Function0 function0, String str, MessageStatus2 messageStatus2, PublicUserProfile publicUserProfile, LooperNameMap looperNameMap) {
        this.modifier = modifier2;
        this.activity = taskActivity;
        this.selected = z;
        this.onClick = function0;
        this.time = str;
        this.status = messageStatus2;
        this.profile = publicUserProfile;
        this.names = looperNameMap;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        float width = ((I1.e_2) obj).a;
        float f = ((I1.e_2) obj2).a;
        o_2 composer = (o_2) obj3;
        int intValue = ((Number) obj4).intValue();
        // When bits 16 and 32 of the flags are both clear, 32 or 16 is added depending on e(f).
        // For example, flags 0 with e(f) false become 16, and 16 & 145 is not 144, so the content
        // is drawn. Only flags whose mask gives 144, with I() true, reach Y().
        if ((((intValue & 48) == 0 ? intValue | (((s_2) composer).e(f) ? 32 : 16) : intValue) & 145) != 144 || !((s_2) composer).I()) {
            s_2 composerImpl = (s_2) composer;
            // The I1.b_2 value read here is passed only to AttachmentContent.
            I1.b_2 density = (I1.b_2) composerImpl.m(s0_2.e);
            r_2 rowModifier = androidx.compose.foundation.layout.d_2.v(T0.o_2.b, 0.0f, f, 1).k(this.modifier);
            T0.h_2 alignment = T0.b_2.v;
            m_2 leadingContent = n_2.c(-2070125227, new SwitchableContent(this.activity, this.selected, this.onClick), composerImpl);
            Ua.g_2.j(rowModifier, leadingContent, alignment, n_2.c(2028745312, new AttachmentContent(density, this.activity, this.selected, this.time, this.status, this.profile, this.names), composerImpl), null, ComposableCache.EMPTY_CONTENT, null, composerImpl, 200112, 80);
        } else {
            ((s_2) composer).Y();
        }
        return Unit.INSTANCE;
    }
}
