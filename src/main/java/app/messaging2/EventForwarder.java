/*
 * Turns each SelectableItem collected from a flow into an AttachmentProvider.Event and emits it on
 * the events flow of the AttachmentProviderImpl it was built with. PendingItem maps to ADDED,
 * ItemEntry to DELETED and ItemRecord to UPDATED, and each event carries the wrapped item cast to
 * Attachment.
 */
package app.messaging2;

import app.channel.sync.ItemEntry;
import app.channel.sync.ItemRecord;
import app.channel.sync.PendingItem;
import app.channel.sync.SelectableItem;
import app.model2.Attachment;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;
import ws.loops.common.messaging.api.AttachmentProvider;

public final class EventForwarder implements FlowCollector {

    public final AttachmentProviderImpl outer;

    public EventForwarder(AttachmentProviderImpl attachmentProviderImpl) {
        this.outer = attachmentProviderImpl;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // A value that is not a SelectableItem fails here with ClassCastException; null passes the
        // cast but matches no branch below.
        SelectableItem selectableItem = (SelectableItem) obj;
        Object event;
        if (selectableItem instanceof PendingItem) {
            event = this.outer.events.emit(new AttachmentProvider.Event((Attachment) ((PendingItem) selectableItem).item, AttachmentProvider.Event.Type.ADDED), continuation);
            // If the downstream emit suspends, its marker goes back to the flow machinery;
            // otherwise emission has completed and Unit is returned.
            if (event == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return event;
            }
            return Unit.INSTANCE;
        } else if (selectableItem instanceof ItemEntry) {
            event = this.outer.events.emit(new AttachmentProvider.Event((Attachment) ((ItemEntry) selectableItem).item, AttachmentProvider.Event.Type.DELETED), continuation);
            if (event == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return event;
            }
            return Unit.INSTANCE;
        } else if (selectableItem instanceof ItemRecord) {
            event = this.outer.events.emit(new AttachmentProvider.Event((Attachment) ((ItemRecord) selectableItem).item, AttachmentProvider.Event.Type.UPDATED), continuation);
            if (event == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return event;
            }
            return Unit.INSTANCE;
        } else {
            // Any other SelectableItem subtype, or a null item, ends here.
            throw new NoWhenBranchMatchedException();
        }
    }
}
