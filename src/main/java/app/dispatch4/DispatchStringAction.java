/*
 * Click action that sends its AttachmentItem, together with the current string in the captured
 * state, to RealmTypeRegistry.dispatchAttachmentText. Every kind, including values outside 0 to 2,
 * makes this same call.
 */
package app.dispatch4;

import H0.l0_2;
import H0.r1_2;

import result.AttachmentItem;

import app.registry.RealmTypeRegistry;

import app.ui.loopInfo.LoopInfoEmojiScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchStringAction implements Function0 {
    public final int kind;
    public final AttachmentItem target;
    public final l0_2 state;

    public DispatchStringAction(AttachmentItem attachment, l0_2 mutableState, int i) {
        this.kind = i;
        this.target = attachment;
        this.state = mutableState;

    }

    @Override
    public final Object invoke() {
        int code = this.kind;
        AttachmentItem contact = this.target;
        r1_2 labelState = this.state;
        switch (code) {
            case 0:
                // The value is read when the action runs, not at construction, so the latest text
                // is sent; the cast requires the state to hold a String.
                RealmTypeRegistry.dispatchAttachmentText(contact, (String) labelState.getValue());
                return Unit.INSTANCE;
            case 1:
                RealmTypeRegistry.dispatchAttachmentText(contact, (String) labelState.getValue());
                return Unit.INSTANCE;
            case 2:
                float extraSmall = LoopInfoEmojiScreen.pickerWidth;
                RealmTypeRegistry.dispatchAttachmentText(contact, (String) labelState.getValue());
                return Unit.INSTANCE;
            default:
                RealmTypeRegistry.dispatchAttachmentText(contact, (String) labelState.getValue());
                return Unit.INSTANCE;
        }
    }
}
