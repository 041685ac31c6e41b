/*
 * Click action that passes its captured AttachmentItem to RealmTypeRegistry.dispatchAttachment.
 * Every kind, including values outside 0 to 2, ends in that same call with the same attachment.
 */
package app.dispatch4;

import result.AttachmentItem;

import app.registry.RealmTypeRegistry;

import app.ui.loopInfo.LoopInfoEmojiScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchAction implements Function0 {
    public final int kind;
    public final AttachmentItem target;

    /**
     * The attachment comes first and the kind second.
     */
    public DispatchAction(AttachmentItem attachment, int i) {
        this.kind = i;
        this.target = attachment;

    }

    @Override
    public final Object invoke() {
        int code = this.kind;
        AttachmentItem contact = this.target;
        switch (code) {
            case 0:
                RealmTypeRegistry.dispatchAttachment(contact);
                return Unit.INSTANCE;
            case 1:
                RealmTypeRegistry.dispatchAttachment(contact);
                return Unit.INSTANCE;
            case 2:
                float extraSmall = LoopInfoEmojiScreen.pickerWidth;
                RealmTypeRegistry.dispatchAttachment(contact);
                return Unit.INSTANCE;
            default:
                RealmTypeRegistry.dispatchAttachment(contact);
                return Unit.INSTANCE;
        }
    }
}
