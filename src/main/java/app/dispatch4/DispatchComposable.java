/*
 * Replays one of three calls with a captured text, AttachmentItem and flags word. Kind 0 calls
 * ButtonBar.ButtonRow, kind 1 calls e_2.i, and any other kind calls
 * MessageUtils.AttachmentMessage.
 */
package app.dispatch4;

import H0.o_2;
import H0.t_2;

import result.AttachmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.buttons.ButtonBar;

import com.bumptech.glide.e_2;

import app.attachments.MessageUtils;

public final class DispatchComposable implements Function2 {
    public final int kind;
    public final String text;
    public final AttachmentItem target;
    public final int changedFlags;

    /**
     * Callers pass the flags word third and the kind fourth.
     */
    public DispatchComposable(String str, AttachmentItem attachment, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.target = attachment;
        this.changedFlags = i;

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int code = this.kind;
        AttachmentItem contact = this.target;
        String message = this.text;
        int changedFlags = this.changedFlags;
        o_2 composer = (o_2) obj;
        ((Integer) obj2).intValue();
        switch (code) {
            case 0:
                // Each branch sets the lowest bit of the stored flags before t_2.s, so 0 becomes
                // 1, and the incoming integer is discarded.
                ButtonBar.ButtonRow(message, contact, composer, t_2.s(changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                e_2.i(message, contact, composer, t_2.s(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                MessageUtils.AttachmentMessage(message, contact, composer, t_2.s(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
